/*
 * Declares onStatusEvent, which receives one StatusEvent carrying an integer status.
 */
package app.core;

public interface StatusCallback {
    void onStatusEvent(StatusEvent event);
}
