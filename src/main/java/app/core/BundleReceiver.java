/*
 * A BundleSink that takes a key and its argument Bundle through deliver.
 */
package app.core;

import android.os.Bundle;

public interface BundleReceiver extends BundleSink {
    void deliver(String key, Bundle args);
}
