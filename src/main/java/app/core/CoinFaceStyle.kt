package app.core

/** Sizes of a numbered coin face, in pixels. */
object CoinFaceStyle {
    val size = 96
    val rim = 6f
    val textSize = 40f
}
