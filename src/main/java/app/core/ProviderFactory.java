/*
 * Creates a LoaderInstance for whatever context the caller passes in.
 */
package app.core;

import android.content.Context;

public interface ProviderFactory {
    LoaderInstance create(Context context);
}
