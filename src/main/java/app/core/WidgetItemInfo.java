package app.core;

/** What a widget view keeps of the item it shows: the user key (profile serial number) it belongs to. */
public class WidgetItemInfo {
    public final long userId;

    public WidgetItemInfo(long userId) {
        this.userId = userId;
    }
}
