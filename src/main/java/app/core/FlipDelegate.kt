/*
 * Implements FlipService by handing flip to FlipRunner with itself, fetching results from the
 * wrapped CoinFlip on the IO dispatcher, and answering every remote flip with a fixed REMOTE
 * result.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlipDelegate(
    val dispatchers: FlipDispatchers,
    val delegate: CoinFlip
) : FlipService {
    override suspend fun flip(id: Int): FlipResult = FlipRunner.dispatch(this, id)

    suspend fun runFlip(id: Int): FlipResult {
        return withContext(Dispatchers.IO) {
            delegate.fetchFlipResult(id)
        }
    }

    override suspend fun remoteFlip(id: Int): FlipResult = FlipResult.REMOTE
}
