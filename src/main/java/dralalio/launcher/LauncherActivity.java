/*
 * onCreate wires the widget store, database, user resolver and host manager together, registers
 * the manager as the WidgetHost in the root scope, and builds a vertical column topped by the
 * clock tile. Between onStart and onStop the widget host listens and a receiver keeps the clock
 * current. Each onStart rebuilds one frame and holder per stored widget. onStop undoes onStart's
 * registrations, activity results go to the ActivityLauncher, and onDestroy detaches that launcher
 * and cancels the coroutine scope.
 */
package dralalio.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityLauncher;
import app.core.AppWidgetHostManager;
import app.core.AtAGlanceTile;
import app.core.BackupComponents;
import app.core.ClockItem;
import app.core.ClockState;
import app.core.LauncherAppWidgetHost;
import app.core.OverlapClockItem;
import app.core.PreferenceStore;
import app.core.ServiceKey;
import app.core.ServiceRegistry;
import app.core.TileHost;
import app.core.UserResolver;
import app.core.ViewBinder;
import app.core.ViewKey;
import app.core.WidgetDatabase;
import app.core.WidgetHost;
import app.core.WidgetItem;
import app.core.WidgetStore;
import app.core.WidgetViewHolder;
import java.time.LocalDateTime;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The home screen: the at-a-glance clock above the widgets that the widget store holds. */
public final class LauncherActivity extends Activity {
    /**
     * Every widget holder here is made with this one key and the binder below.
     */
    private static final ViewKey WIDGET_KEY = new ViewKey() {
    };
    /**
     * Both methods are empty, so the binder adds no content or listeners to a holder's view.
     */
    private static final ViewBinder WIDGET_BINDER = new ViewBinder() {
        @Override
        public void bindView(ViewKey key, View view) {
        }

        @Override
        public void attachListeners(ViewKey key, View view) {
        }
    };

    /**
     * Main-thread scope handed to the host manager; onDestroy cancels it, ending any job still
     * running in it.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private final ActivityLauncher activityLauncher = new ActivityLauncher();
    /**
     * The holders whose frames sit in column now; onStart removes those frames and refills the
     * list.
     */
    private final List<WidgetViewHolder> holders = new ArrayList<>();
    private LauncherAppWidgetHost host;
    private WidgetStore store;
    private LinearLayout column;
    private AtAGlanceTile clockTile;
    private ClockItem clockItem;
    // While started, the clock follows each minute and each change of the time or time zone.
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebinds with a fresh LocalDateTime.now() and the current 24-hour setting, whatever
            // the broadcast was.
            bindClock();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLauncher.attach(this);
        UserResolver users = new UserResolver(this);
        WidgetDatabase database = new WidgetDatabase(this);
        store = new WidgetStore(database, users);
        // The manager gets the store in three roles, plus the database, the scope, the launcher
        // and the private "launcher" preferences.
        AppWidgetHostManager manager = new AppWidgetHostManager(new BackupComponents(store), this, users,
                activityLauncher, scope, new ServiceKey(store), store, database,
                new PreferenceStore(getSharedPreferences("launcher", MODE_PRIVATE)));
        // Makes the manager the WidgetHost that holders look up, well before onStart creates any
        // holder.
        ServiceRegistry.getContainer().scopeRegistry.rootScope.register(WidgetHost.class, manager);
        // Made with id 1024 and the manager; it listens only between onStart and onStop.
        host = new LauncherAppWidgetHost(this, 1024, manager);

        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        setContentView(column);

        clockTile = new AtAGlanceTile(1, column, new TileHost(column), null);
        clockItem = new OverlapClockItem(new ClockItem.Font(Typeface.DEFAULT));
        // bindClock needs clockTile and clockItem, so it comes after both are set; onStart binds
        // again with the time current then.
        bindClock();
        clockTile.applyTheme(new ContextThemeWrapper(this, R.style.LauncherTheme), clockItem);
    }

    private void bindClock() {
        clockTile.bind(clockItem, new ClockState(LocalDateTime.now(), DateFormat.is24HourFormat(this)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listening starts before the widgets below are bound and stops in onStop.
        host.startListening();
        // The minute may have changed while stopped, and the receiver only reports changes after
        // it is registered, so the clock is rebound at once.
        bindClock();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeReceiver, filter);
        // Each start shows the widgets as the store holds them now, each bound once.
        for (WidgetViewHolder holder : holders) column.removeView(holder.frame);
        holders.clear();
        // An empty store leaves only the clock. Rows come in _id order, and each gets a new frame
        // appended below the earlier ones.
        for (WidgetItem widget : store.list()) {
            FrameLayout frame = new FrameLayout(this);
            column.addView(frame);
            WidgetViewHolder holder = new WidgetViewHolder(frame, WIDGET_KEY, WIDGET_BINDER, null);
            holder.bindWidget(widget);
            holders.add(holder);
        }
    }

    @Override
    protected void onStop() {
        // The reverse of onStart's order: the receiver goes first, then host listening stops.
        unregisterReceiver(timeReceiver);
        host.stopListening();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the ActivityLauncher attached in onCreate.
        activityLauncher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the launcher, then cancels the scope before the activity is
        // torn down.
        activityLauncher.attach(null);
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
