/*
 * Loads the flip list on the default dispatcher, off the caller's thread, then wraps it with the
 * context, source and request into LoadedFlips.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoinFlipLoader {
    suspend fun load(context: Context, source: FlipSource, request: FlipRequest): LoadedFlips {
        val flips = withContext(Dispatchers.Default) { FlipListLoader(source).load() }
        return LoadedFlips(context, source, request, flips)
    }
}
