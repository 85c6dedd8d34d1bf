package dralalio.launcher;

import static org.junit.Assert.assertEquals;

import dralalio.launcher.ataglance.clock.OverlapClockView;
import j$.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void startShowsTheClockTileAtTheCurrentTime() {
        LocalDateTime before = LocalDateTime.now();
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        OverlapClockView clock = activity.findViewById(R.id.clock);
        LocalDateTime shown = clock.getTime();
        assertEquals(before.getHour(), shown.getHour());
        assertEquals(before.getMinute(), shown.getMinute(), 1);
        int hour = clock.use24HourFormat ? shown.getHour() : (shown.getHour() + 11) % 12 + 1;
        assertEquals(String.format("%02d:%02d", hour, shown.getMinute()), clock.text);
    }
}
