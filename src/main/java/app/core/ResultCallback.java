/*
 * Receives an operation's result as a plain object once it is ready.
 */
package app.core;

public interface ResultCallback {
    void onResult(Object result);
}
