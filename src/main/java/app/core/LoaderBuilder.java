package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;

public final class LoaderBuilder {

    public final Context context;
    public final ExtrasBuilder extras = new ExtrasBuilder();

    public LoaderBuilder(Context context) {
        this.context = context;
    }

    /** A loader with a copy of the extras set so far. */
    public LoaderInstance build() {
        return new LoaderInstance(context, Collections.unmodifiableMap(new HashMap<>(extras.entries)));
    }
}
