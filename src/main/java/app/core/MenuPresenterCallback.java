package app.core;

/** Hears of a presenter's menus: setChecked when one closes, dispatchMenuOpened when one opens. */
public interface MenuPresenterCallback {
    void setChecked(MenuModel menu, boolean checked);

    boolean dispatchMenuOpened(MenuModel menu);
}
