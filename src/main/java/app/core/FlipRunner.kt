/*
 * Switches to the delegate's main context, runs the flip there and returns its result.
 */
package app.core

import kotlinx.coroutines.withContext

object FlipRunner {
    suspend fun dispatch(delegate: FlipDelegate, id: Int): FlipResult =
        withContext(delegate.dispatchers.main) { delegate.runFlip(id) }
}
