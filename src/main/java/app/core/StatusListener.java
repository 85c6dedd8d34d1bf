/*
 * Declares onStatus(StatusEvent); StatusTracker keeps one of these in its listener field.
 */
package app.core;

public interface StatusListener {
    void onStatus(StatusEvent event);
}
