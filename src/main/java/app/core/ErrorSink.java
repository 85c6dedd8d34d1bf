package app.core;

/**
 * Something errors can be reported to; CommonHelpers.reportError needs an ErrorHandler.
 */
public interface ErrorSink {
}
