package app.core;

import android.view.View;

/** The host a ViewContinuation hands its root view to. */
public class HostRef {
    public interface ViewHandler {
        void handle(View view);
    }

    public final ViewHandler viewHandler;

    public HostRef(ViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }
}
