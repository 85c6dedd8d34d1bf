package app.core;

/** Owner of a suspending loop that a SuspendLoop re-enters. */
public interface LoopOwner {
    Object resume(SuspendLoop continuation);
}
