package app.core;

import android.content.Context;
import android.media.AudioManager;

/** Looks up the AudioManager for LauncherCompat.getAudioManager, then completes result. */
public final class FocusRequestTask implements Runnable {
    public final Context context;
    public final BlockingResult result;

    /** id is the compiled lambda's; this body does not need it. */
    public FocusRequestTask(int id, Context context, BlockingResult result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        LauncherCompat.cachedAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        result.complete();
    }
}
