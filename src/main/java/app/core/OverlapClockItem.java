package app.core;

/** Item of the overlap clock tile (style 1); its colours come from the theme. */
public final class OverlapClockItem extends ClockItem {

  public OverlapClockItem(Font font) {
    super(font);
  }
}
