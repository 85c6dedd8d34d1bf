package app.core

/** Which flips a screen asks for: the last [count] of them. */
class FlipRequest(val count: Int)
