package app.core;

import android.content.Context;

/**
 * Each call builds a new loader whose extras map FLAG_KEY to CoroutineResult.INSTANCE.
 */
public final class ProviderFactoryImpl implements ProviderFactory {

    @Override
    public final LoaderInstance create(Context context) {
        LoaderBuilder builder = new LoaderBuilder(context);
        ExtrasBuilder extras = (ExtrasBuilder) builder.extras;
        ExtraKey key = KeyHolder.FLAG_KEY;
        CoroutineResult value = CoroutineResult.INSTANCE;
        extras.entries.put(key, value);
        return builder.build();
    }

}
