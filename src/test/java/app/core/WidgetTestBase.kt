/*
 * Shared Robolectric setup for widget tests. Before each test it builds a plain activity, an
 * ActivityLauncher attached to it, a WidgetStore, an AppWidgetHostManager and a
 * LauncherAppWidgetHost whose next allocated id is 7. Helpers install a provider in the shadow
 * AppWidgetManager, drain the main looper, poll until a condition holds, and answer the bind
 * request the activity started. Subclasses combine these to drive binding and restore flows.
 */
package app.core

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.os.Process
import org.junit.Assert.*
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.MainScope

/** An activity and the widget classes as LauncherActivity builds them, over Robolectric's AppWidgetManager and AppWidgetHost. */
abstract class WidgetTestBase {
    lateinit var activity: Activity
    lateinit var launcher: ActivityLauncher
    lateinit var store: WidgetStore
    lateinit var manager: AppWidgetHostManager
    lateinit var host: LauncherAppWidgetHost
    /**
     * A getter, so every use reads the shadow of the current activity's AppWidgetManager.
     */
    val widgets get() = shadowOf(AppWidgetManager.getInstance(activity))
    val user = Process.myUserHandle()!!
    val provider = ComponentName("com.example.clock", "com.example.clock.ClockWidget")

    @Before
    fun setUpWidgets() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The launcher must be attached before newManager runs, because the manager is built with
        // it.
        launcher = ActivityLauncher().apply { attach(activity) }
        store = WidgetStore(WidgetDatabase(activity), UserResolver(activity))
        manager = newManager()
        host = LauncherAppWidgetHost(activity, 1024, manager)
        // The host hands out 7 as its next id until a test sets another value, as the restore test
        // does with 8.
        shadowOf(host).setAppWidgetIdToAllocate(7)
    }

    /**
     * Each call builds a new manager with its own MainScope and its own database and resolver
     * instances, sharing only the store, activity and launcher; one test relies on this to
     * register a manager the host was not built with.
     */
    fun newManager() = AppWidgetHostManager(
        BackupComponents(store), activity, UserResolver(activity), launcher, MainScope(), ServiceKey(store),
        store, WidgetDatabase(activity), PreferenceStore(activity.getSharedPreferences("launcher", 0))
    )

    fun install(component: ComponentName, configure: ComponentName? = null) = AppWidgetProviderInfo().apply {
        provider = component
        this.configure = configure
        minHeight = 120
        minResizeWidth = 60
        providerInfo = ActivityInfo().apply {
            packageName = component.packageName
            name = component.className
            applicationInfo = ApplicationInfo().apply { uid = Process.myUid() }
        }
        // Registered both globally and for the current user, so lookups by profile find the
        // provider too.
        widgets.addInstalledProvider(this)
        widgets.addInstalledProvidersForProfile(user, this)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 2000 times, idling the main looper and sleeping 2 ms between checks, so
     * background work gets at least about 4 s; if done never returns true the test fails.
     */
    fun settle(done: () -> Boolean) {
        repeat(2000) {
            if (done()) return
            idle()
            Thread.sleep(2)
        }
        fail("timed out")
    }

    /** Plays the system's bind screen for the request the activity started; it binds the id on RESULT_OK. */
    fun answerBind(resultCode: Int): Int {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, request.intent.action)
        // Yields -1 when the request carries no id.
        val id = request.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        if (resultCode == Activity.RESULT_OK) {
            widgets.bindAppWidgetId(id, request.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, ComponentName::class.java))
        }
        // The result goes straight to the launcher, and the looper is then idled so that work
        // posted after the bind runs before the id is returned.
        launcher.onActivityResult(request.requestCode, resultCode, null)
        idle()
        return id
    }
}
