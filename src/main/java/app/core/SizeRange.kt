package app.core

/** Sizes from min to max in px, in steps of step px. */
data class SizeRange(val min: Int, val max: Int, val step: Int)
