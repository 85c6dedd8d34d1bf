/*
 * Tests a ResultSource default that writes "title (name): description" followed by a blank line
 * for each registered service, asking a suspending handler for every description. Also times the
 * snap animation of a RubberBandLayout on Robolectric's paused main looper.
 */
package app.core

import android.content.pm.ServiceInfo
import android.os.Looper
import android.os.SystemClock
import android.view.View
import dralalio.launcher.ui.RubberBandLayout
import java.time.Duration
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceDumpTest {

    /**
     * Registers a fixed entry list and a handler whose answers echo their arguments, so the
     * expected text depends only on the entries.
     */
    private fun serve(vararg entries: Any) {
        val scope = ServiceRegistry.getContainer().scopeRegistry.rootScope
        scope.register(ServiceList::class.java, object : ServiceList {
            override fun entries() = entries.toList()
        })
        scope.register(ServiceHandler::class.java, object : SuspendingHandler {
            override suspend fun describe(name: String) = "about $name"
            override suspend fun describeWithFlag(name: String, flag: Boolean) = "$name $flag"
        })
    }

    private fun entry(title: String, name: String) = ServiceListEntry(title, ServiceInfo().also { it.name = name })

    @Test
    fun describesEachServiceWithBlankLineAfter() = runBlocking {
        val source = object : ResultSource {}
        serve(entry("Sync", "a.Sync"), entry("Play", "b.Play"))
        // The flag variant passes false for every service.
        assertEquals("Sync (a.Sync): about a.Sync\n\nPlay (b.Play): about b.Play\n\n", source.describeServices().toString())
        assertEquals("Sync (a.Sync): a.Sync false\n\nPlay (b.Play): b.Play false\n\n",
            source.describeServicesWithFlag().toString())

        // An element that is not a ServiceListEntry fails the cast once it is reached, so the
        // whole call throws ClassCastException instead of skipping it.
        serve(entry("Sync", "a.Sync"), "not an entry")
        assertThrows(ClassCastException::class.java) { runBlocking { source.describeServices() } }
        // Ends the block with Unit so that runBlocking, and with it the test method, returns Unit,
        // as JUnit expects of a test method.
        Unit
    }

    @Test
    fun rubberBandSnapGoesOutWaitsAndComesBack() {
        val moves = mutableListOf<Pair<Long, Float>>()
        val layout = RubberBandLayout(RuntimeEnvironment.getApplication())
        // The override logs the uptime and the value of every translation the animation sets.
        layout.addView(object : View(layout.context) {
            override fun setTranslationY(y: Float) {
                moves += SystemClock.uptimeMillis() to y
                super.setTranslationY(y)
            }
        })
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { layout.rubberBandSnap(40f) }
        // Idling the paused looper for a second moves the virtual clock forward, so the snap's
        // delays pass and the job completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(job.isCompleted)
        assertEquals(0f, moves.first().second)
        val out = moves.first { it.second == 40f }.first
        // The view starts at 0, moves out to 40, holds there for at least 160 ms of looper time
        // and ends back at 0.
        assertTrue(moves.last { it.second == 40f }.first - out >= 160)
        assertEquals(0f, moves.last().second)
    }
}
