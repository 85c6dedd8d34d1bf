/*
 * Builds a LoaderInstance for a context, storing CoroutineResult.INSTANCE under KeyHolder.FLAG_KEY
 * in the builder's extras before build.
 */
package app.core;

import android.content.Context;

public final class ProviderFactoryImpl implements ProviderFactory {

    @Override
    public final LoaderInstance create(Context context) {
        LoaderBuilder builder = new LoaderBuilder(context);
        builder.extras.entries.put(KeyHolder.FLAG_KEY, CoroutineResult.INSTANCE);
        return builder.build();
    }

}
