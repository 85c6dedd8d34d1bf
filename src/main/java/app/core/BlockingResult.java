package app.core;

/** Completion of work on another thread, waited for by spinning. */
public final class BlockingResult {
    private volatile boolean done;

    public void complete() {
        done = true;
    }

    public void await() {
        while (!done) Thread.onSpinWait();
    }
}
