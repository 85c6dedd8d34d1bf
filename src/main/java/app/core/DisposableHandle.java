package app.core;

/** Removes a registered callback. */
public interface DisposableHandle {
    void dispose();
}
