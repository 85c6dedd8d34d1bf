/*
 * Robolectric tests of AtAGlanceTile, whose style number picks the clock view it creates and
 * registers with the host. binding a clock item writes the time text in 24- or 12-hour form and
 * scales text sizes by density; applyTheme sets the paints' colours. The xhdpi qualifier fixes the
 * density at 2, so the expected pixel sizes are twice the item's values. An item of the wrong
 * kind, or hours smaller than minutes, is rejected with IllegalArgumentException.
 */
package app.core;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import dralalio.launcher.R;
import dralalio.launcher.ataglance.clock.BigSmallClockView;
import dralalio.launcher.ataglance.clock.OverlapClockView;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AtAGlanceTileTest {

    private static final ClockItem.Font FONT = new ClockItem.Font(Typeface.DEFAULT);
    /**
     * The true flag gives 24-hour output, so this reads 13:05; false gives 01:05.
     */
    private static final ClockState AT_13_05 = new ClockState(LocalDateTime.of(2024, 3, 1, 13, 5), true);

    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.LauncherTheme);
    private final FrameLayout container = new FrameLayout(context);
    private final TileHost host = new TileHost(container);

    private static BigSmallClockItem bigSmall(int hours, int minutes, Integer hoursColor) {
        // The 4 becomes the expected hoursOffset of 8 at xhdpi.
        return new BigSmallClockItem(FONT, hours, minutes, 4, 2, hoursColor, null);
    }

    @Test
    public void overlapTileShowsTimeAndTakesAccents() {
        AtAGlanceTile tile = new AtAGlanceTile(1, container, host, null);
        OverlapClockView clock = (OverlapClockView) tile.clockView;
        assertSame(clock, host.clocks.get(tile));
        // Creating the tile adds its root to the container as the first child.
        assertSame(tile.root, container.getChildAt(0));
        OverlapClockItem item = new OverlapClockItem(FONT);
        tile.bind(item, AT_13_05);
        assertEquals("13:05", clock.text);
        tile.bind(item, new ClockState(AT_13_05.getTime(), false));
        assertEquals("01:05", clock.text);

        tile.applyTheme(context, item);
        assertEquals(0xFF1A73E8, clock.fillPaint.getColor());
        assertEquals(0xFFE8F0FE, clock.outlinePaint.getColor());
        // A tile built with an overlap view refuses a big-small item.
        assertThrows(IllegalArgumentException.class, () -> tile.bind(bigSmall(48, 24, null), AT_13_05));
        // Style 2 also creates an overlap view.
        AtAGlanceTile style2 = new AtAGlanceTile(2, container, host, null);
        style2.bind(item, AT_13_05);
        assertEquals("13:05", ((OverlapClockView) style2.clockView).text);
    }

    @Test
    public void bigSmallTileScalesSizesAndColours() {
        AtAGlanceTile tile = new AtAGlanceTile(0, container, host, null);
        BigSmallClockView clock = (BigSmallClockView) tile.clockView;
        tile.bind(bigSmall(48, 24, 0xFF112233), AT_13_05);
        assertEquals("13", clock.hours);
        // Sizes 48 and 24 become 96 and 48 pixels at density 2.
        assertEquals(96f, clock.hoursPaint.getTextSize(), 0f);
        assertEquals(48f, clock.minutesPaint.getTextSize(), 0f);
        assertEquals(8f, clock.hoursOffset, 0f);
        assertEquals(0xFF112233, clock.hoursPaint.getColor());
        // With no colour in the item, minutes use the theme colour 0xFF202124.
        assertEquals(0xFF202124, clock.minutesPaint.getColor());
        tile.applyTheme(context, bigSmall(30, 30, null));
        // A theme pass with a null hours colour resets the hours to the theme colour as well.
        assertEquals(0xFF202124, clock.hoursPaint.getColor());
    }

    @Test
    public void bigSmallTileRejectsSmallerHoursAndWrongItems() {
        AtAGlanceTile tile = new AtAGlanceTile(0, container, host, null);
        BigSmallClockView clock = (BigSmallClockView) tile.clockView;
        assertThrows(IllegalArgumentException.class, () -> tile.bind(new OverlapClockItem(FONT), AT_13_05));
        // A rejected bind leaves the view's text at its initial "00".
        assertEquals("00", clock.hours);
        // Hours 20 below minutes 24 is rejected.
        assertThrows(IllegalArgumentException.class, () -> tile.bind(bigSmall(20, 24, null), AT_13_05));
    }
}
