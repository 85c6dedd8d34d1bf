package app.core

import kotlin.random.Random

/** Tosses coin [id] on the device; the same id always lands the same way. */
class CoinFlip {
    fun fetchFlipResult(id: Int): FlipResult = if (Random(id).nextBoolean()) FlipResult.HEADS else FlipResult.TAILS
}
