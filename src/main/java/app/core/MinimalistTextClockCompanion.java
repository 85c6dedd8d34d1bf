package app.core;

/** Companion of MinimalistTextClockView. */
public final class MinimalistTextClockCompanion {
}
