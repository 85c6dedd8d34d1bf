/*
 * Tests WidgetViewHolder.bindWidget, which picks the view to put into its frame for a widget item.
 * It gives a deferred view before the host listens and the real host view after, placeholders and
 * shortcut views chosen by item flags, and nothing in safe mode or when the registered host is not
 * the one in use. Each test registers the base class's manager as the WidgetHost in the root scope
 * and binds provider ids through the shadow AppWidgetManager. Other tests cover restoring a widget
 * whose provider is gone, through the bind screen, and the layout runnable posted on size changes.
 */
package app.core

import android.app.Activity.RESULT_OK
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplicationPackageManager

@RunWith(RobolectricTestRunner::class)
class WidgetViewHolderTest : WidgetTestBase() {
    private lateinit var frame: FrameLayout
    private lateinit var holder: WidgetViewHolder

    @Before
    fun setUpHolder() {
        // Registration comes before the holder is built; 299 shows that replacing it changes what
        // a newly built holder binds.
        ServiceRegistry.getContainer().scopeRegistry.rootScope.register(WidgetHost::class.java, manager)
        frame = FrameLayout(activity)
        activity.setContentView(frame)
        holder = holderOf(frame)
    }

    /**
     * The binder does nothing, so only the holder's own view handling is under test.
     */
    private fun holderOf(frame: FrameLayout) = WidgetViewHolder(frame, object : ViewKey {}, object : ViewBinder {
        override fun bindView(key: ViewKey, view: View) {}
        override fun attachListeners(key: ViewKey, view: View) {}
    }, null)

    /**
     * An item with id 1 for the base provider and user, carrying the given flags.
     */
    private fun item(appWidgetId: Int, flags: Int = 0) = WidgetItem(1, appWidgetId, IconPackRef(provider, user), 0, flags)

    private fun bindProvider(appWidgetId: Int, component: ComponentName = provider) = widgets.bindAppWidgetId(appWidgetId, install(component).provider)

    @Test
    fun showsBoundWidgetInItsFrame() {
        bindProvider(7)
        val item = item(7)
        // The host is not listening yet, so the holder gets a DeferredWidgetView, which the host
        // also keeps under id 7 and which becomes the frame's child.
        val deferred = holder.bindWidget(item)
        assertTrue(deferred is DeferredWidgetView)
        assertSame(deferred, host.views.get(7))
        assertSame(deferred, frame.getChildAt(0))
        host.startListening()
        // After startListening, the same item yields a real AppWidgetView that replaces the
        // deferred one.
        val view = holder.bindWidget(item) as AppWidgetView
        assertFalse(view is DeferredWidgetView)
        assertEquals(7, view.appWidgetId)
        // Binding a third time returns the same view, and the frame still holds only that view.
        assertSame(view, holder.bindWidget(item))
        assertEquals(listOf<View>(view), (0 until frame.childCount).map(frame::getChildAt))
        val other = FrameLayout(activity).also { (frame.parent as ViewGroup).addView(it) }
        // A second holder for an item already shown elsewhere returns null and leaves its own
        // frame empty.
        assertNull(holderOf(other).bindWidget(item))
        assertEquals(0, other.childCount)
    }

    @Test
    fun placeholderAndShortcutItems() {
        // Flag 0x100 gives a placeholder, whether or not bit 0x1 is also set.
        assertTrue(holder.bindWidget(item(7, 0x100)) is PlaceholderWidgetView)
        assertTrue(holder.bindWidget(item(7, 0x101)) is PlaceholderWidgetView)
        // Flag 0x20 gives a shortcut view, which replaces the placeholder as the frame's only
        // child.
        val shortcut = holder.bindWidget(item(7, 0x20))
        assertTrue(shortcut is ShortcutWidgetView)
        assertEquals(listOf(shortcut), (0 until frame.childCount).map(frame::getChildAt))
    }

    @Test
    fun lostProviderRestoresFromBackup() {
        // Another provider holds the id: it is released.
        bindProvider(9, ComponentName("com.example.notes", "com.example.notes.Notes"))
        // A cached size for id 9 lets 279 check that releasing the id also drops its cache entry.
        manager.providerCache.put(9, WidgetSize(1, 1, SizeRange(1, 1, 1)))
        assertTrue(holder.bindWidget(item(9)) is PlaceholderWidgetView)
        assertNull(manager.providerCache.get(9))
        // No provider info: the restore binds a new id to the provider and stores the widget under it.
        val stale = store.loadWidgetEntity(5, install(provider), manager, false)
        // Fixing the next id at 8 makes the restored widget's new id known in advance.
        shadowOf(host).setAppWidgetIdToAllocate(8)
        assertTrue(holder.bindWidget(stale) is PlaceholderWidgetView)
        // Idling lets the restore start its bind request before answerBind reads it.
        idle()
        assertEquals(8, answerBind(RESULT_OK))
        settle { store.list().map { it.appWidgetId } == listOf(8) }
        // After the restore, the one stored widget sits under id 8 with flags 0x200.
        assertEquals(0x200, store.list()[0].flags)
    }

    @Test
    fun safeModeOrNoHostShowsNothing() {
        // The shadow package manager is what turns safe mode on and off.
        val packages = Shadow.extract<ShadowApplicationPackageManager>(activity.packageManager)
        holder.bindWidget(item(7, 0x100))
        packages.setSafeMode(true)
        // In safe mode the holder returns null and empties the frame, even though 293 had just
        // shown a placeholder there.
        assertNull(holder.bindWidget(item(7, 0x100)))
        assertEquals(0, frame.childCount)
        packages.setSafeMode(false)
        holder.bindWidget(item(7, 0x100))
        ServiceRegistry.getContainer().scopeRegistry.rootScope.register(WidgetHost::class.java, newManager())
        // With a different manager registered, a new holder shows nothing and clears the frame.
        assertNull(holderOf(frame).bindWidget(item(7, 0x100)))
        assertEquals(0, frame.childCount)
    }

    @Test
    fun sizeChangePostsLayoutRunnable() {
        // Draining pending work first means only callbacks posted by the layout calls below are
        // counted.
        idle()
        frame.layout(0, 0, 100, 50)
        assertTrue(frame.handler.hasCallbacks(holder.layoutRunnable))
        idle()
        // A move that keeps the 100 x 50 size posts no runnable; the height change to 70 at 312
        // posts it again.
        frame.layout(10, 10, 110, 60)
        assertFalse(frame.handler.hasCallbacks(holder.layoutRunnable))
        frame.layout(10, 10, 110, 80)
        assertTrue(frame.handler.hasCallbacks(holder.layoutRunnable))
    }
}
