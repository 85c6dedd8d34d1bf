package app.core;

/** Gives a Context (as Object) on each call. */
public interface ContextSource {
    Object get();
}
