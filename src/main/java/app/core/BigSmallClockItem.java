package app.core;

/**
 * Item of the big/small clock tile: text sizes and vertical offsets in dp, and colours, null
 * for the theme's onWallpaperColor.
 */
public final class BigSmallClockItem extends ClockItem {

  public final int hoursSize;
  public final int minutesSize;
  public final int hoursOffset;
  public final int minutesOffset;
  public final Integer hoursColor;
  public final Integer minutesColor;

  public BigSmallClockItem(Font font, int hoursSize, int minutesSize, int hoursOffset,
          int minutesOffset, Integer hoursColor, Integer minutesColor) {
    super(font);
    this.hoursSize = hoursSize;
    this.minutesSize = minutesSize;
    this.hoursOffset = hoursOffset;
    this.minutesOffset = minutesOffset;
    this.hoursColor = hoursColor;
    this.minutesColor = minutesColor;
  }
}
