package app.core;

import android.graphics.Typeface;

/** What a clock tile shows apart from the time. */
public abstract class ClockItem {

  public final Font font;

  protected ClockItem(Font font) {
    this.font = font;
  }

  /** The font of a clock's digits. */
  public static final class Font {
    public final Typeface typeface;

    public Font(Typeface typeface) {
      this.typeface = typeface;
    }
  }
}
