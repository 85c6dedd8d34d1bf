/*
 * Builds a home-screen tile that shows a clock and keeps it in step with the time, hour format,
 * font, text sizes and colours. The style chooses one of two layouts and clock view classes, and
 * the constructor hands the view it finds to the tile host. bind pushes the current time state and
 * the item's settings into the view, then calls the base bind. applyTheme recolours the view from
 * a given theme. Both methods require the item type that matches the style and throw on any other.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;
import dralalio.launcher.ataglance.clock.BigSmallClockView;
import dralalio.launcher.ataglance.clock.OverlapClockView;

public final class AtAGlanceTile extends BaseTile {

  public final int style;
  /**
   * Typed as View because its class depends on style; bind and applyTheme cast it back to the
   * matching class.
   */
  public final View clockView;

  // Style 0 shows the big/small clock, every other style the overlap clock, as bind and applyTheme
  // expect.
  public AtAGlanceTile(
          int style, ViewGroup parent, TileHost tileHost, TileListener tileListener) {
    super(
            style != 0
                    ? R.layout.home_tile_at_a_glance_overlap_clock
                    : R.layout.home_tile_at_a_glance_big_small,
            parent,
            tileHost,
            tileListener);
    this.style = style;

    // Both branches register and then attach the view with the host, in that order, and differ
    // only in the view's class.
    if (style != 0) {
      OverlapClockView clockView = root.findViewById(R.id.clock);
      this.clockView = clockView;
      tileHost.registerClock(this, clockView);
      tileHost.attachClock(this, clockView);
    } else {
      BigSmallClockView clockView = root.findViewById(R.id.clock);
      this.clockView = clockView;
      tileHost.registerClock(this, clockView);
      tileHost.attachClock(this, clockView);
    }
  }

  @Override
  public final void bind(ClockItem clockItem, ClockState dynamicState) {
    switch (style) {
      case 0: {
        // A mismatched item fails here, before any view state is touched.
        if (!(clockItem instanceof BigSmallClockItem)) {
          throw new IllegalArgumentException("Failed requirement.");
        }
        var clockView = (BigSmallClockView) this.clockView;

        clockView.setTime(dynamicState.getTime());
        Paint minutesPaint = clockView.minutesPaint;
        Paint hoursPaint = clockView.hoursPaint;
        clockView.set24HourFormat(dynamicState.is24Hour());
        var item = (BigSmallClockItem) clockItem;
        clockView.setTypeface(item.font.typeface);

        int hoursSize = item.hoursSize;
        int minutesSize = item.minutesSize;
        // Equal sizes pass; hours 40 with minutes 48 is rejected before any paint changes.
        if (hoursSize < minutesSize) {
          throw new IllegalArgumentException(
                  "BigSmall clock style does not support hours text smaller than minutes text");
        }
        // Sizes and offsets are multiplied by display density, so a size of 40 at density 2.75
        // gives a 110-pixel text size.
        hoursPaint.setTextSize(
                hoursSize * clockView.getContext().getResources().getDisplayMetrics().density);
        minutesPaint.setTextSize(
                minutesSize * clockView.getContext().getResources().getDisplayMetrics().density);
        // Remeasured once after the sizes change and again after the offsets are set, so the
        // measured layout reflects both.
        clockView.remeasure();
        int hoursOffset = item.hoursOffset;
        int minutesOffset = item.minutesOffset;
        clockView.hoursOffset = hoursOffset
                * clockView.getContext().getResources().getDisplayMetrics().density;
        clockView.minutesOffset = minutesOffset
                * clockView.getContext().getResources().getDisplayMetrics().density;
        clockView.remeasure();

        // A colour left null on the item falls back to the on-wallpaper colour resolved from the
        // tile's own context.
        int defaultColor =
                PathNodeUtils.resolveColor(root.getContext(), R.attr.onWallpaperColor, null,
                        6);
        Integer customHoursColor = item.hoursColor;
        int hoursColor = customHoursColor != null ? customHoursColor : defaultColor;
        Integer customMinutesColor = item.minutesColor;
        int minutesColor = customMinutesColor != null ? customMinutesColor : defaultColor;
        // Paints change and the view redraws only when a colour differs, so a repeated bind with
        // the same colours causes no invalidate.
        if (hoursPaint.getColor() != hoursColor || minutesPaint.getColor() != minutesColor) {
          hoursPaint.setColor(hoursColor);
          minutesPaint.setColor(minutesColor);
          clockView.invalidate();
        }

        // The base bind runs last, after the view has been updated.
        super.bind(clockItem, dynamicState);
        break;
      }
      default: {
        if (!(clockItem instanceof OverlapClockItem)) {
          throw new IllegalArgumentException("Failed requirement.");
        }
        var clockView = (OverlapClockView) this.clockView;

        // The overlap clock takes only time, hour format and font here, because its colours are
        // set in applyTheme.
        clockView.setTime(dynamicState.getTime());
        clockView.set24HourFormat(dynamicState.is24Hour());
        clockView.setTypeface(((OverlapClockItem) clockItem).font.typeface);
        super.bind(clockItem, dynamicState);
        break;
      }
    }
  }

  @Override
  public final void applyTheme(ContextThemeWrapper themeWrapper, ClockItem clockItem) {
    int hoursColor;
    int minutesColor;
    switch (style) {
      case 0: {
        if (!(clockItem instanceof BigSmallClockItem)) {
          throw new IllegalArgumentException("Failed requirement.");
        }

        // Same null fallback as bind, but resolved against the given theme rather than the tile's
        // context.
        int defaultColor = PathNodeUtils.resolveColor(themeWrapper, R.attr.onWallpaperColor, null,
                6);
        BigSmallClockView clockView = (BigSmallClockView) this.clockView;
        BigSmallClockItem item = (BigSmallClockItem) clockItem;
        Integer customHoursColor = item.hoursColor;
        hoursColor = customHoursColor != null ? customHoursColor : defaultColor;
        Integer customMinutesColor = item.minutesColor;
        minutesColor = customMinutesColor != null ? customMinutesColor : defaultColor;
        Paint minutesPaint = clockView.minutesPaint;
        Paint hoursPaint = clockView.hoursPaint;
        if (hoursPaint.getColor() != hoursColor || minutesPaint.getColor() != minutesColor) {
          hoursPaint.setColor(hoursColor);
          minutesPaint.setColor(minutesColor);
          clockView.invalidate();
        }
        break;
      }
      default: {
        if (!(clockItem instanceof OverlapClockItem)) {
          throw new IllegalArgumentException("Failed requirement.");
        }

        // The overlap clock ignores the item's colours and takes two accent colours from the
        // theme, each wrapped as a single-colour state list.
        ColorStateList primaryColors = ColorStateList.valueOf(PathNodeUtils
                .resolveColor(themeWrapper, R.attr.accent1_0400, null, 6));
        ColorStateList secondaryColors = ColorStateList.valueOf(PathNodeUtils
                .resolveColor(themeWrapper, R.attr.accent1_0050, null, 6));
        OverlapClockView clockView = (OverlapClockView) this.clockView;
        clockView.primaryColors = primaryColors;
        clockView.secondaryColors = secondaryColors;
        // Both lists are set before updateColors is called, and the view is redrawn after it.
        clockView.updateColors();
        clockView.invalidate();
        break;
      }
    }
  }

}
