package app.core

/** The side a coin lands on, or REMOTE when the flip is left to the other side. */
enum class FlipResult { HEADS, TAILS, REMOTE }
