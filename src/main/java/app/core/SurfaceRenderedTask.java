/*
 * Captures a surface and its render time so that the dispatcher listener's first-frame callback
 * can run later as a Runnable.
 */
package app.core;

import android.view.Surface;

/** Tells the dispatcher's listener that the first frame reached the surface. */
public final class SurfaceRenderedTask implements Runnable {
    private final VideoEventDispatcher dispatcher;
    private final Surface surface;
    private final long renderTimeMs;

    public SurfaceRenderedTask(VideoEventDispatcher dispatcher, Surface surface, long renderTimeMs) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
        // Runs on whichever thread calls run, because the task posts nothing itself.
        dispatcher.listener.onRenderedFirstFrame(surface, renderTimeMs);
    }
}
