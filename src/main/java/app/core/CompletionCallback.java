package app.core;

/** Called when a job is cancelled, with the cause. */
public interface CompletionCallback {
    void invoke(Throwable cause);
}
