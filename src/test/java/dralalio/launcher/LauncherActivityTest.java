/*
 * End-to-end Robolectric tests of LauncherActivity. The clock tile shows the current time at start
 * and again after a time-tick broadcast. A widget row stored before start, whose id 93 is bound to
 * no provider, is restored once through the system bind screen and shown as a real host view after
 * the next start. The restore test writes the row straight into WidgetDatabase, plays the bind
 * result itself, and polls WidgetStore until the new id is stored.
 */
package dralalio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import app.core.DeferredWidgetView;
import app.core.UserResolver;
import app.core.WidgetDatabase;
import app.core.WidgetItem;
import app.core.WidgetStore;
import dralalio.launcher.ataglance.clock.OverlapClockView;
import java.time.LocalDateTime;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void startShowsTheClockTileAtTheCurrentTime() {
        LocalDateTime before = LocalDateTime.now();
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        OverlapClockView clock = activity.findViewById(R.id.clock);
        LocalDateTime shown = clock.getTime();
        assertEquals(before.getHour(), shown.getHour());
        // The tolerance of 1 lets the minute tick over between reading the time before start and
        // reading the clock.
        assertEquals(before.getMinute(), shown.getMinute(), 1);
        // The 12-hour mapping sends 0 to 12, 12 to 12 and 13 to 1, e.g. (13 + 11) % 12 + 1 = 1.
        int hour = clock.use24HourFormat ? shown.getHour() : (shown.getHour() + 11) % 12 + 1;
        // The text is a two-digit hour and minute, e.g. 09:05.
        assertEquals(String.format("%02d:%02d", hour, shown.getMinute()), clock.text);
    }

    @Test
    public void timeTickShowsTheCurrentTimeAgain() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        OverlapClockView clock = activity.findViewById(R.id.clock);
        // A time far in the past makes the refresh visible through the year alone.
        clock.setTime(LocalDateTime.of(2001, 2, 3, 4, 5));
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is delivered on the main looper, so it needs idling before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalDateTime.now().getYear(), clock.getTime().getYear());
    }

    @Test
    public void startRestoresAWidgetThatLostItsProviderOnceAndThenShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = info.provider.getPackageName();
        info.providerInfo.name = info.provider.getClassName();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.uid = Process.myUid();
        widgets.addInstalledProvider(info);
        widgets.addInstalledProvidersForProfile(Process.myUserHandle(), info);
        ContentValues row = new ContentValues();
        row.put("app_widget_id", 93);
        row.put("component", info.provider.flattenToString());
        // The user column holds the key UserResolver makes, so the store can map it back to the
        // handle.
        row.put("user", new UserResolver(app).keyOf(Process.myUserHandle()));
        row.put("flags", 0);
        // Inserted before the activity starts, so start-up finds a stored widget whose id no
        // provider holds.
        new WidgetDatabase(app).getWritableDatabase().insert("widgets", null, row);

        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowActivity activity = shadowOf(controller.get());
        // Idling lets start-up work send the bind request.
        shadowOf(Looper.getMainLooper()).idle();
        Intent bind = activity.getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        // Exactly one bind request may be started.
        assertNull(activity.getNextStartedActivityForResult());
        int id = bind.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // The id is bound before RESULT_OK is delivered, matching what answerBind does in the
        // widget tests.
        widgets.bindAppWidgetId(id, info.provider);
        activity.receiveResult(bind, Activity.RESULT_OK, null);
        WidgetStore store = new WidgetStore(new WidgetDatabase(app), new UserResolver(app));
        // Polls up to 2000 times, 2 ms apart, until the stored row carries the newly bound id.
        for (int i = 0; i < 2000 && store.list().get(0).appWidgetId != id; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        List<WidgetItem> stored = store.list();
        assertEquals(1, stored.size());
        assertEquals(id, stored.get(0).appWidgetId);
        shadowOf(Looper.getMainLooper()).idle();
        // After the row is stored under its new id, no second bind request follows: the restore
        // runs once.
        assertNull(activity.getNextStartedActivityForResult());

        // Stopping and starting rebuilds the widget views, now with the provider bound to the new
        // id.
        controller.stop().start();
        ViewGroup column = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The widget frame is the last child of the column that is the content view's first child.
        ViewGroup frame = (ViewGroup) column.getChildAt(column.getChildCount() - 1);
        AppWidgetHostView shown = (AppWidgetHostView) frame.getChildAt(0);
        assertFalse(shown instanceof DeferredWidgetView);
        assertEquals(id, shown.getAppWidgetId());
    }
}
