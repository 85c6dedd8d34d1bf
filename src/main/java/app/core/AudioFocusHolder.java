package app.core;

import android.media.AudioManager;

/** An audio focus request: the AudioFocusRequest from API 26, the listener and hint before. */
public final class AudioFocusHolder {
    public final Object focusRequest;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final int durationHint;

    public AudioFocusHolder(Object focusRequest, AudioManager.OnAudioFocusChangeListener listener, int durationHint) {
        this.focusRequest = focusRequest;
        this.listener = listener;
        this.durationHint = durationHint;
    }
}
