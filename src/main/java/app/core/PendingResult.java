package app.core;

import kotlinx.coroutines.Deferred;

/** The result of a started task, to await. */
public final class PendingResult {
    public final Deferred<Object> deferred;

    public PendingResult(Deferred<Object> deferred) {
        this.deferred = deferred;
    }
}
