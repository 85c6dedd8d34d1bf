package app.core;

import android.view.ActionMode;
import android.view.Menu;

/** Callback of an action mode that hands each event on to the callback it wraps. */
public class ActionModeCallback {
    public final ActionMode.Callback delegate;

    public ActionModeCallback(ActionMode.Callback delegate) {
        this.delegate = delegate;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return delegate.onCreateActionMode(mode, menu);
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }

    public void onDestroyActionMode(ActionMode mode) {
        delegate.onDestroyActionMode(mode);
    }
}
