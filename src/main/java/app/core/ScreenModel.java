package app.core;

import java.util.List;

/** What a screen shows: the item it is opened on (parent) and the items applied to it. */
public final class ScreenModel {
    public ScopedItem parent;
    public List items = EmptyItems.INSTANCE;
    public boolean animate;

    /** True when no item, or a RootItem, is open. */
    public boolean isRootScreen() {
        return parent == null || parent instanceof RootItem;
    }

    /** True when the item is the open item or one of its parents. */
    public boolean isInside(ScopedItem item) {
        for (ScopedItem node = parent; node != null; node = node.parent) {
            if (node.equals(item)) return true;
        }
        return false;
    }

    public void applyItems(List items, boolean animate) {
        this.items = items;
        this.animate = animate;
    }
}
