/*
 * Told of a failure through onError, with the Exception that caused it.
 */
package app.core;

public interface FailureListener {
    void onError(Exception error);
}
