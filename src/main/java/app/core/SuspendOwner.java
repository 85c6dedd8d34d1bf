package app.core;

/** Owner of a suspending call that a SuspendContinuation re-enters. */
public interface SuspendOwner {
    Object resume(Object arg, SuspendContinuation continuation);
}
