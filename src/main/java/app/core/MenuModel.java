/*
 * Forwards each Menu call to the menu of its own OverflowMenuPresenter, so items added here show
 * in that view. Adding, removing and clearing pass through changed, which gives new items the
 * menuType show-as-action flags and then reports the change. Group state, lookups, shortcuts and
 * closing go straight to the wrapped menu with no report. Item clicks in the view reach the
 * callback, and getRootMenu lets nested menus find the top one.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * A menu kept in the menu of its view. Item clicks, and changes made through this menu while
 * dispatch is not stopped, go to the callback.
 */
public class MenuModel implements Menu {
    public final OverflowMenuPresenter view;
    /**
     * Fetched once from the view; every delegating method targets this same menu.
     */
    private final Menu menu;
    /** The show-as-action flags given to each item added. */
    public int menuType;
    /**
     * May stay null: clicks then count as unhandled and changes go unreported.
     */
    public MenuCallback callback;
    private boolean stopped;

    public MenuModel(Context context) {
        view = new OverflowMenuPresenter(context);
        menu = view.getMenu();
        // The callback is read at click time, so it can be set after construction; the listener
        // returns false when none is set.
        view.setOnMenuItemClickListener(item -> callback != null && callback.onMenuItemSelected(this, item));
    }

    /**
     * A top-level menu is its own root; NestedMenu asks its parent instead.
     */
    public MenuModel getRootMenu() {
        return this;
    }

    public void stopDispatch() {
        stopped = true;
    }

    /**
     * Resuming sends no catch-up report for edits made while stopped.
     */
    public void startDispatch() {
        stopped = false;
    }

    /**
     * The flag is ignored; the wrapped menu closes either way.
     */
    public void close(boolean allMenusAreClosing) {
        menu.close();
    }

    /**
     * Shared tail of every editing method: it flags the new item and then reports, so the callback
     * sees the menu already edited.
     */
    private <T> T changed(T result) {
        // The Integer from addIntentOptions and the null from removals skip the flagging.
        if (result instanceof MenuItem) ((MenuItem) result).setShowAsAction(menuType);
        if (!stopped && callback != null) callback.onMenuChanged(this);
        return result;
    }

    @Override public MenuItem add(CharSequence title) { return changed(menu.add(title)); }
    @Override public MenuItem add(int titleRes) { return changed(menu.add(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return changed(menu.add(groupId, itemId, order, title)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return changed(menu.add(groupId, itemId, order, titleRes)); }
    @Override public SubMenu addSubMenu(CharSequence title) { return changed(menu.addSubMenu(title)); }
    @Override public SubMenu addSubMenu(int titleRes) { return changed(menu.addSubMenu(titleRes)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return changed(menu.addSubMenu(groupId, itemId, order, title)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return changed(menu.addSubMenu(groupId, itemId, order, titleRes)); }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        // Items the intents add are not passed through changed, so they keep their default
        // show-as-action.
        return changed(menu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems));
    }

    @Override public void removeItem(int id) { menu.removeItem(id); changed(null); }
    @Override public void removeGroup(int groupId) { menu.removeGroup(groupId); changed(null); }
    @Override public void clear() { menu.clear(); changed(null); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { menu.setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { menu.setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { menu.setGroupEnabled(group, enabled); }
    @Override public boolean hasVisibleItems() { return menu.hasVisibleItems(); }
    @Override public MenuItem findItem(int id) { return menu.findItem(id); }
    @Override public int size() { return menu.size(); }
    @Override public MenuItem getItem(int index) { return menu.getItem(index); }
    @Override public void close() { close(true); }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return menu.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return menu.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return menu.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { menu.setQwertyMode(isQwerty); }
}
