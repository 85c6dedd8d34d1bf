package app.core;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.UserHandle;

/** Makes the entry the provider cache keeps for a bound widget: its size on the home screen. */
public final class WidgetEntityFactory {
    private WidgetEntityFactory() {
    }

    public static WidgetSize createEntity(AppWidgetProviderInfo info, Context context, UserHandle user) {
        return WidgetSupport.sizeFor(info, context, false);
    }
}
