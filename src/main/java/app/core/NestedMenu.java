package app.core;

/** A menu opened from an item of its parent menu; its root is the parent's root. */
public class NestedMenu extends MenuModel {
    public final MenuModel parentMenu;

    public NestedMenu(MenuModel parentMenu) {
        super(parentMenu.view.getContext());
        this.parentMenu = parentMenu;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
