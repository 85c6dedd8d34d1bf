package app.core;

import android.view.View;
import android.view.ViewGroup;

/** Shows one item view at a time in its container. */
public final class ViewHost implements ScrollHost {
    public final ViewGroup container;

    public ViewHost(ViewGroup container) {
        this.container = container;
    }

    public void dispatchView(View view) {
        container.removeAllViews();
        container.addView(view);
    }
}
