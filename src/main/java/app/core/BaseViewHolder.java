package app.core;

import android.view.View;

/** A holder of one item view. */
public abstract class BaseViewHolder {
    public final View itemView;

    protected BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
