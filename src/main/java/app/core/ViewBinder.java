package app.core;

import android.view.View;

/** Sets up a new holder's view for its kind: its content, then its listeners. */
public interface ViewBinder {
    void bindView(ViewKey key, View view);

    void attachListeners(ViewKey key, View view);
}
