/*
 * Receives the exception that made an operation fail.
 */
package app.core;

public interface ResultSink {
    void setError(Exception error);
}
