package app.core;

import android.os.UserHandle;

/**
 * A widget the store holds: row id, host widget id, provider and flags (0x100 waits for a restore,
 * the low six bits mark shortcut kinds, 0x200 made by a restore, 0x400 lives in a popup).
 */
public final class WidgetItem extends WidgetItemInfo {
    public final long id;
    public final int appWidgetId;
    public final IconPackRef iconPackRef;
    public final int flags;

    public WidgetItem(long id, int appWidgetId, IconPackRef iconPackRef, long userId, int flags) {
        super(userId);
        this.id = id;
        this.appWidgetId = appWidgetId;
        this.iconPackRef = iconPackRef;
        this.flags = flags;
    }

    public boolean isPopup() {
        return (flags & 0x400) != 0;
    }

    public UserHandle getUserHandle() {
        return iconPackRef.user;
    }

    @Override
    public String toString() {
        return "WidgetItem(" + id + ", " + appWidgetId + ", " + iconPackRef.component + ")";
    }
}
