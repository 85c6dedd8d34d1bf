package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Contexts for blocking on a task. */
public final class BlockingContexts {
    public static final CoroutineContext DEFAULT = EmptyCoroutineContext.INSTANCE;
}
