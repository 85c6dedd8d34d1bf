package app.core;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** A widget's own view; it keeps the item and frame it shows. */
public class AppWidgetView extends AppWidgetHostView implements WidgetView {
    /** The views shown so far, which a RefreshRequest reaches while they are on screen. */
    static final Set<AppWidgetView> SHOWN = Collections.newSetFromMap(new WeakHashMap<>());
    private WidgetItemInfo itemInfo;
    private WidgetContainer container;

    public AppWidgetView(Context context) {
        super(context);
    }

    public WidgetItemInfo getWidgetItemInfo() {
        return itemInfo;
    }

    public void setWidgetContainer(WidgetContainer container) {
        this.container = container;
    }

    @Override
    public void bind(WidgetItem item, WidgetViewHolder holder) {
        itemInfo = item;
        container = holder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onShown() {
        SHOWN.add(this);
    }

    /** Sends the widget its options again, so that its provider pushes fresh views. */
    public void refresh() {
        AppWidgetManager manager = AppWidgetManager.getInstance(getContext());
        manager.updateAppWidgetOptions(getAppWidgetId(), manager.getAppWidgetOptions(getAppWidgetId()));
    }
}
