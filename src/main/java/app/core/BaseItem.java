package app.core;

import android.view.View;

/** An item shown in its own view, made for its holder. */
public abstract class BaseItem {
    public final ItemHolder holder;
    public final View view;
    public final boolean enabled;

    protected BaseItem(ItemHolder holder, View view, boolean enabled) {
        this.holder = holder;
        this.view = view;
        this.enabled = enabled;
    }

    public abstract boolean isDismissible();
}
