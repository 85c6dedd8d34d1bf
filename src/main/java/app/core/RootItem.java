package app.core;

/** The item a screen opens on; it publishes the screen's snapshot. */
public class RootItem extends ScopedItem {
    public RootItem(ScreenContext screenContext, ScreenState screenState, int[] ids, int flags) {
        super(screenContext, screenState, ids, flags);
    }
}
