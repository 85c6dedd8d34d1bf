package app.core;

import android.view.MenuItem;

/** Hears of a MenuModel's changes and item clicks. */
public interface MenuCallback {
    void onMenuChanged(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
