/*
 * Wraps each submitted Callable in a WorkTask and hands that task to the executor.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs submitted calls on its executor. */
public final class TaskQueue {
    private final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    /**
     * Returns the task at once, before it has run; TaskUtils.await blocks on it for the result or
     * the failure.
     */
    public WorkTask submit(Callable<?> call) {
        WorkTask task = new WorkTask(call);
        executor.execute(task);
        return task;
    }
}
