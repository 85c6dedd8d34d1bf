package app.core;

/** Checks the result a suspended call is resumed with. */
public final class CoroutineResultChecker {
    /** Rethrows the exception when the result is a failure; a value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
