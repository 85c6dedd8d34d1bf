package app.core;

public final class TaskUtils {
    /** Blocks until the task is done; returns its result or throws its failure. */
    public static Object await(WorkTask task) throws Exception {
        return task.get();
    }
}
