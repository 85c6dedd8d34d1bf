package app.core;

/**
 * Something arguments can be delivered to; CommonHelpers.deliverBundle needs a BundleReceiver.
 */
public interface BundleSink {
}
