package app.core;

/** Called when a job completes, with the failure cause or null. */
public interface CompletionHandler {
    void invoke(Throwable cause);
}
