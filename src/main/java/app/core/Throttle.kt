package app.core

/** A limit of calls per second. */
class Throttle(val perSecond: Int)
