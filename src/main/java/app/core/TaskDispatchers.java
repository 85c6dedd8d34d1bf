package app.core;

import kotlinx.coroutines.Dispatchers;

/** The dispatchers tasks use. */
public final class TaskDispatchers {
    public static final TaskDispatcher IO = new TaskDispatcher(Dispatchers.getIO());
}
