package app.core

/** Colours of a numbered coin face: its rim and its number. */
class CoinPalette(val rim: Int, val text: Int)
