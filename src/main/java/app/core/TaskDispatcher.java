/*
 * Wraps one CoroutineDispatcher; TaskDispatchers.IO wraps the IO dispatcher, and
 * TaskContexts.DEFAULT uses it as a coroutine context.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher for tasks. */
public final class TaskDispatcher {
    public final CoroutineDispatcher dispatcher;

    public TaskDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
