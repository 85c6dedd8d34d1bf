/*
 * Declares one callback, onActivated, which receives the ScopedItem concerned.
 */
package app.core;

public interface ScopeListener {
    void onActivated(ScopedItem item);
}
