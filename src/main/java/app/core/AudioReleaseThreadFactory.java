/*
 * Creates a new, unstarted thread for each runnable, always giving it the same audio-track-release
 * name.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class AudioReleaseThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "ExoPlayer:AudioTrackReleaseThread");
    }
}
