/*
 * Implements an action mode shown in an action bar's context view: it forwards title, subtitle and
 * custom view calls to that view and owns the mode's menu. The constructor registers this mode as
 * the menu's callback, so menu changes come back through onMenuChanged and item selections through
 * onMenuItemSelected, and both are routed to the ActionModeCallback. The host's activeMode field
 * gates invalidate and finish, so only the mode currently active on the host runs its callback.
 * finish clears the callback, which turns later menu events into no-ops.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionModeBase implements MenuCallback {
    public final ActionBarPresenter actionBarHost;
    public final Context context;
    public final MenuModel menu;
    public ActionModeCallback callback;
    public WeakReference customViewRef;

    public ToolbarActionMode(ActionBarPresenter actionBarHost, Context context, ActionModeCallback callback) {
        this.actionBarHost = actionBarHost;
        this.context = context;
        this.callback = callback;
        MenuModel menu = new MenuModel(context);
        // The menu gets the show-if-room action flag before this mode becomes its callback.
        menu.menuType = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        this.menu = menu;
        this.menu.callback = this;
    }

    @Override
    public final void onMenuChanged(MenuModel menu) {
        if (this.callback != null) {
            // Re-runs onPrepareActionMode, then reopens the overflow menu if the context view has
            // a presenter.
            invalidate();
            OverflowMenuPresenter presenter = this.actionBarHost.contextView.actionMenuPresenter;
            if (presenter != null) {
                presenter.showOverflowMenu();
            }
        }
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ActionMenuInflater(this.context);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The hint is kept locally as well as pushed to the view; isTitleOptional reads the view's
        // value, not this field.
        this.titleOptionalHint = titleOptional;
        this.actionBarHost.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarHost.contextView.titleOptional;
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBarHost.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setSubtitle(int resId) {
        this.setSubtitle(this.actionBarHost.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.actionBarHost.contextView.setTitle(title);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.actionBarHost.context.getResources().getString(resId));
    }

    @Override
    public final View getCustomView() {
        // The view is held weakly, so this returns null once it has been collected or if none was
        // set.
        return this.customViewRef != null ? (View) customViewRef.get() : null;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarHost.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void invalidate() {
        if (this.actionBarHost.activeMode == this) {
            MenuModel menu = this.menu;
            // Dispatch is paused while the callback edits the menu and is restarted in finally, so
            // a throwing callback still leaves dispatch running.
            menu.stopDispatch();
            try {
                this.callback.onPrepareActionMode(this, menu);
            } finally {
                menu.startDispatch();
            }
        }
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarHost.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarHost.contextView.getTitle();
    }

    @Override
    public final void finish() {
        ActionBarPresenter host = this.actionBarHost;
        if (host.activeMode == this) {
            // When the host defers callbacks, it stores this mode and its callback for later
            // destruction instead of calling onDestroyActionMode now.
            if (host.deferCallbacks) {
                host.deferredMode = this;
                host.deferredCallback = this.callback;
            } else {
                this.callback.onDestroyActionMode(this);
            }
            // The callback is cleared before the host is reset, so later onMenuChanged and
            // onMenuItemSelected calls do nothing.
            this.callback = null;
            host.setOverlayVisible(false);
            ActionBarContextView actionBarContextView = host.contextView;
            if (actionBarContextView.closeButton == null) {
                actionBarContextView.killMode();
            }
            host.overlayLayout.setHideOnContentScrollEnabled(host.hideOnContentScroll);
            host.activeMode = null;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ActionModeCallback actionModeCallback = this.callback;
        // Selections go to the callback's delegate, cast to LegacyActionCallback; with no callback
        // the item is reported as unhandled.
        return actionModeCallback != null && ((LegacyActionCallback) actionModeCallback.delegate).onActionItemClicked(this, item);
    }

    @Override
    public final MenuModel getMenu() {
        return this.menu;
    }
}
