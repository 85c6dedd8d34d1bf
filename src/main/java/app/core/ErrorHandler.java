/*
 * An ErrorSink that takes each error together with the context it arose in.
 */
package app.core;

public interface ErrorHandler extends ErrorSink {
    void handleError(Object context, Throwable error);
}
