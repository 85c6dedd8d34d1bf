package app.core;

import kotlin.coroutines.CoroutineContext;

/** Contexts tasks start in. */
public final class TaskContexts {
    /** Blocking manager calls go to the IO dispatcher. */
    public static final CoroutineContext DEFAULT = TaskDispatchers.IO.dispatcher;
}
