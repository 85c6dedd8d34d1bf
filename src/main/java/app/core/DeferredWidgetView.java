package app.core;

import android.content.Context;

/** Stands in for a widget while its host makes no views yet (not listening); a later bind swaps in the real one. */
public final class DeferredWidgetView extends AppWidgetView {
    public DeferredWidgetView(Context context) {
        super(context);
    }
}
