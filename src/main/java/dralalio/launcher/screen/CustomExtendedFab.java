package dralalio.launcher.screen;

import android.content.Context;
import android.widget.Button;

/**
 * Extended floating action button. Collapsed it shows only its icon: collapsedSize when set (not
 * negative), else the icon with the smaller horizontal padding on both sides.
 */
public class CustomExtendedFab extends Button {
    public int collapsedSize = -1;
    public int iconSize;

    public CustomExtendedFab(Context context) {
        super(context);
    }

    public int getCollapsedSize() {
        return collapsedSize >= 0 ? collapsedSize : Math.min(getPaddingStart(), getPaddingEnd()) * 2 + iconSize;
    }

    /** Padding on each side of the icon when collapsed. */
    public int getCollapsedPadding() {
        return (getCollapsedSize() - iconSize) / 2;
    }
}
