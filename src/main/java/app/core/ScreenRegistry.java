/*
 * Keeps a screen's attached items in an ArrayList, in registration order, duplicates included.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/** The items attached to a screen. */
public final class ScreenRegistry implements ItemRegistry {
    public final List<ScopedItem> items = new ArrayList<>();

    public void register(ScopedItem item) {
        items.add(item);
    }

    /**
     * List.remove drops only the first equal entry, so an item registered twice stays once.
     */
    public void unregister(ScopedItem item) {
        items.remove(item);
    }
}
