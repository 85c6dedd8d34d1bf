package app.core;

import android.content.Context;
import android.view.View;
import dralalio.launcher.R;

/** An empty rounded box, shown while a widget waits to be restored. */
public final class PlaceholderWidgetView extends View implements WidgetView {
    public PlaceholderWidgetView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.box_rounded_widget_deferred);
    }

    @Override
    public void bind(WidgetItem item, WidgetViewHolder holder) {
        setContentDescription(item.iconPackRef.component.getPackageName());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShown() {
        // Nothing to start: the view shows its content from bind on.
    }
}
