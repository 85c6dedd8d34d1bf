/*
 * Declares two suspending ways to flip coin id: flip and remoteFlip.
 */
package app.core

interface FlipService {
    suspend fun flip(id: Int): FlipResult

    suspend fun remoteFlip(id: Int): FlipResult
}
