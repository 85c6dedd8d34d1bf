/*
 * Carries the context and extras map a loader was built with, unchanged after construction.
 */
package app.core;

import android.content.Context;

import java.util.Map;

public final class LoaderInstance {

    public final Context context;
    public final Map<ExtraKey, Object> extras;

    public LoaderInstance(Context context, Map<ExtraKey, Object> extras) {
        this.context = context;
        this.extras = extras;
    }
}
