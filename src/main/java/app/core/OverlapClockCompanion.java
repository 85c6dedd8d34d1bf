package app.core;

/** Companion of OverlapClockView. */
public final class OverlapClockCompanion {
}
