package app.core;

/** Presents a menu; its callback hears when menus close or open. */
public class MenuHost {
    public final MenuModel menu;
    public MenuPresenterCallback callback;

    public MenuHost(MenuModel menu) {
        this.menu = menu;
    }
}
