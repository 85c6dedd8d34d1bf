/*
 * Receives each CallbackEvent through a single onCallback method.
 */
package app.core;

public interface EventCallback {
    void onCallback(CallbackEvent event);
}
