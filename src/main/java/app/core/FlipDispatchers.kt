package app.core

import kotlin.coroutines.CoroutineContext

/** Where a flip is started from. */
class FlipDispatchers(val main: CoroutineContext)
