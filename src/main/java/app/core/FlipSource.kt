package app.core

/** Where earlier flips are kept. */
fun interface FlipSource {
    fun flips(): List<FlipResult>
}
