/*
 * Robolectric tests of the widget manager's create flow: the bind screen, the configure result on
 * request code 5397, the add callback, provider filtering and a preference read. create caches a
 * size at id 7 before starting. failure then checks that this entry is gone and that the store
 * stayed empty, which is how every failing path is shown to release the id. The successful paths
 * remove the marker themselves so a later cache entry can be told apart.
 */
package app.core

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import dralalio.launcher.widget.UserCanceledWidgetCreationException
import dralalio.launcher.widget.WidgetCreationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class AppWidgetHostManagerTest : WidgetTestBase() {
    private val setup = ComponentName("com.example.clock", "com.example.clock.Setup")

    /** Starts createWidget; a size cached for the id to come shows whether it is released. */
    private fun create(info: AppWidgetProviderInfo, callback: AddItemCallback? = null): Deferred<WidgetItem> {
        // Id 7 is the one the bind answer hands out in these tests.
        manager.providerCache.put(7, WidgetSize(1, 1, SizeRange(1, 1, 1)))
        // idle lets the new coroutine run up to where it waits for the bind answer before the test
        // replies.
        return MainScope().async { manager.createWidget(info, false, null, true, callback) }.also { idle() }
    }

    /**
     * Waits for the job to end, then requires the released cache entry and an empty store before
     * returning the failure, or null if the job succeeded.
     */
    private fun failure(job: Deferred<WidgetItem>): Throwable? {
        settle { job.isCompleted }
        assertNull(manager.providerCache.get(7))
        assertTrue(store.list().isEmpty())
        return job.getCompletionExceptionOrNull()
    }

    @Test
    fun addsWidgetEndToEnd() {
        val job = create(install(provider, setup))
        // Removed so that the entry checked at the end must be the size computed by getWidgetSize.
        manager.providerCache.remove(7)
        assertEquals(7, answerBind(RESULT_OK))
        // The configure result comes back on the same request code that the configure launch is
        // shown to use further down.
        launcher.onActivityResult(5397, RESULT_OK, null)
        settle { job.isCompleted }
        val item = job.getCompleted()
        assertEquals(7, item.appWidgetId)
        assertEquals(provider, item.iconPackRef.component)
        assertEquals(listOf(item.id), store.list().map { it.id })

        val size = manager.getWidgetSize(item)
        assertEquals(WidgetSize(120, 60, SizeRange(120, 120, 1)), size)
        // Same instance, so getWidgetSize stores its result in the cache under the widget id.
        assertSame(size, manager.providerCache.get(7))
    }

    @Test
    fun refusedBindReleasesTheId() {
        // No setup component is installed, yet refusing the bind still fails as a user cancel.
        val job = create(install(provider))
        answerBind(RESULT_CANCELED)
        assertTrue(failure(job) is UserCanceledWidgetCreationException)
    }

    @Test
    fun configureCancelledOrThroughFixedComponent() {
        val job = create(install(provider, setup))
        answerBind(RESULT_OK)
        // Leaving configure without a result fails the same way as refusing the bind.
        launcher.onActivityResult(5397, RESULT_CANCELED, null)
        assertTrue(failure(job) is UserCanceledWidgetCreationException)

        // For this provider the configure launch goes to ConfigureTargets.component instead of the
        // installed setup, and the job completes without any activity result being delivered.
        val search = create(install(ConfigureTargets.first, setup))
        manager.providerCache.remove(7)
        answerBind(RESULT_OK)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ConfigureTargets.component, started.intent.component)
        assertEquals(5397, started.requestCode)
        settle { search.isCompleted }
        assertEquals(ConfigureTargets.first, search.getCompleted().iconPackRef.component)
    }

    @Test
    fun rejectingCallbackReleasesTheId() {
        val job = create(install(provider), AddItemCallback { false })
        answerBind(RESULT_OK)
        // A callback answering false gives code 3, the class doc's "not configured or rejected".
        assertEquals(3, (failure(job) as WidgetCreationException).code)
    }

    @Test
    fun providerFilterDropsHiddenAndVendorWidgets() {
        val clock = install(provider)
        val hidden = install(ComponentName("com.example.notes", "com.example.notes.Hidden"))
        hidden.widgetFeatures = AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER
        val honor = install(ComponentName("com.hihonor.weather", "com.hihonor.weather.Widget"))
        val huawei = install(ComponentName("com.huawei.weather", "com.huawei.weather.Widget"))
        assertEquals(setOf(clock, hidden, honor, huawei), manager.getInstalledProviders().toSet())
        // Only filterHidden removes providers flagged to hide from the picker; the default list
        // keeps them.
        assertEquals(setOf(clock, honor, huawei), manager.getInstalledProviders(filterHidden = true).toSet())
        // Filtering by package and user returns the hidden provider, since hidden filtering is off
        // here.
        assertEquals(listOf(hidden), manager.getInstalledProviders(ProviderFilter("com.example.notes", user)))
        // With the manufacturer matching one vendor-named package, that package drops out and the
        // other vendor's stays.
        ShadowBuild.setManufacturer("HONOR")
        assertEquals(setOf(clock, hidden, huawei), manager.getInstalledProviders().toSet())
        ShadowBuild.setManufacturer("HUAWEI")
        // The other manufacturer drops its own package only once the system property is also set.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10")
        assertEquals(setOf(clock, hidden, honor), manager.getInstalledProviders().toSet())
    }

    @Test
    fun preferenceChangeReachesLoadPreferences() {
        assertFalse(manager.useViewContext)
        activity.getSharedPreferences("launcher", 0).edit().putBoolean("widgets_use_view_context", true).commit()
        // The value changes right after the commit, so useViewContext reads the preference on each
        // access rather than caching it.
        assertTrue(manager.useViewContext)
    }
}
