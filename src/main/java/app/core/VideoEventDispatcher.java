package app.core;

import android.os.Handler;
import android.view.Surface;

/** Hands video events to the listener on the handler's thread. */
public final class VideoEventDispatcher {
    public interface Listener {
        void onRenderedFirstFrame(Surface surface, long renderTimeMs);
    }

    public final Handler handler;
    public final Listener listener;

    public VideoEventDispatcher(Handler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
