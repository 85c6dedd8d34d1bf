package app.core;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;

/**
 * An AppWidgetHost that keeps the widget views of its ids. deferred is true while it listens: only
 * then do holders have it create real views; before, they show DeferredWidgetView stand-ins.
 */
public class HostSession extends AppWidgetHost {
    public final SparseArray<AppWidgetView> views = new SparseArray<>();
    public boolean deferred;

    public HostSession(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        AppWidgetView view = new AppWidgetView(context);
        views.put(appWidgetId, view);
        return view;
    }

    @Override
    public void startListening() {
        super.startListening();
        deferred = true;
    }

    @Override
    public void stopListening() {
        super.stopListening();
        deferred = false;
    }

    @Override
    public void deleteAppWidgetId(int appWidgetId) {
        views.remove(appWidgetId);
        super.deleteAppWidgetId(appWidgetId);
    }
}
