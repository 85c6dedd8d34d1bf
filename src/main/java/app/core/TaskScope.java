package app.core;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine scope a background task runs in. */
public interface TaskScope extends CoroutineScope {
}
