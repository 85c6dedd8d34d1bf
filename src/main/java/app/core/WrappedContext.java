package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/** The holder's own context, wrapped, for widget views built with the preference widgets_use_view_context. */
public final class WrappedContext extends ContextWrapper {
    public WrappedContext(Context base) {
        super(base);
    }
}
