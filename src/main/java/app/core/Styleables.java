package app.core;

import dralalio.launcher.R;

/** Attribute sets of the clock views. */
public final class Styleables {
  public static final int[] OverlapClock = R.styleable.OverlapClockView;
  public static final int[] MinimalistTextClock = R.styleable.MinimalistTextClockView;
}
