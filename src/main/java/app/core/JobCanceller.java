/*
 * Cancels the coroutine job that a ScopeJob wraps, with the given cause, and that job's children
 * are cancelled with it.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class JobCanceller {
    private JobCanceller() {
    }

    public static void cancel(ScopeJob job, CancellationException cause) {
        job.job.cancel(cause);
    }
}
