package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Starting and blocking on coroutine tasks. */
public final class Tasks {
    /** Starts block at once in scope plus context. defaults is the call's default-argument mask. */
    public static PendingResult startAsync(TaskScope scope, CoroutineContext context, ManagerTask block, int defaults) {
        return new PendingResult(BuildersKt.async(scope, context, CoroutineStart.DEFAULT, block));
    }

    /** Runs task and blocks the calling thread until it gives its result. */
    public static Object blockOn(CoroutineContext context, AwaitTask task) {
        try {
            return BuildersKt.runBlocking(context, task);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
