package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/** Shows one action mode at a time in its context view, over the overlay layout. */
public class ActionBarPresenter {
    public final Context context;
    public final ActionBarContextView contextView;
    public final ActionBarOverlayLayout overlayLayout;
    public ToolbarActionMode activeMode;
    /** While set, a finished mode is left in deferredMode and deferredCallback to destroy later. */
    public boolean deferCallbacks;
    public ToolbarActionMode deferredMode;
    public ActionModeCallback deferredCallback;
    public boolean hideOnContentScroll;

    public ActionBarPresenter(Context context, ActionBarContextView contextView, ActionBarOverlayLayout overlayLayout) {
        this.context = context;
        this.contextView = contextView;
        this.overlayLayout = overlayLayout;
    }

    /** Finishes the active mode and starts one for the callback; null when the callback declines. */
    public ToolbarActionMode startActionMode(ActionModeCallback callback) {
        if (activeMode != null) activeMode.finish();
        overlayLayout.setHideOnContentScrollEnabled(false);
        contextView.killMode();
        ToolbarActionMode mode = new ToolbarActionMode(this, contextView.getContext(), callback);
        if (!callback.onCreateActionMode(mode, mode.menu)) return null;
        activeMode = mode;
        mode.invalidate();
        contextView.actionMenuPresenter = mode.menu.view;
        contextView.addView(mode.menu.view);
        setOverlayVisible(true);
        return mode;
    }

    /** Shows the context view, or hides it. */
    public void setOverlayVisible(boolean visible) {
        contextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Ending the deferral destroys the mode finished meanwhile. */
    public void setDeferCallbacks(boolean defer) {
        deferCallbacks = defer;
        if (!defer && deferredCallback != null) {
            deferredCallback.onDestroyActionMode(deferredMode);
            deferredMode = null;
            deferredCallback = null;
        }
    }
}
