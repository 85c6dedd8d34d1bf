package app.core;

import android.view.View;

/** Something that shows a widget item in a WidgetViewHolder. */
public interface WidgetRenderer {
    void bind(WidgetItem item, WidgetViewHolder holder);

    View getView();

    void onShown();
}
