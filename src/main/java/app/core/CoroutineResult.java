package app.core;

/** The value of a suspending call that has nothing to return (Kotlin's Unit). */
public enum CoroutineResult {
    INSTANCE
}
