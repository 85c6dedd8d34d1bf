/*
 * Robolectric tests of the coin flip pieces. CoinFlipAnimator is run on the main looper with the
 * choreographer paused and the shown drawable sampled every 5 ms. The runs check that faces
 * alternate, the tint, the flip count shown and kept in preferences, and that cancelling freezes
 * the view. Separate tests cover the loader's dispatcher and the flip delegate.
 */
package app.core

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.widget.ImageView
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoinFlipTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("coin", 0)
    private val view = ImageView(app)
    /**
     * Cancelled at the end of each test so no run outlives it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        // Frames wait for the clock, so idling ends while the coin turns.
        ShadowChoreographer.setPaused(true)
    }

    private fun start() = scope.launch {
        CoinFlipAnimator(prefs, Color.RED, CoinPalette(Color.BLACK, Color.WHITE), view).run(this)
    }

    /** Idles the main looper [ms] ms; returns the faces shown, in order. */
    private fun faces(ms: Int): List<Drawable> {
        val seen = mutableListOf<Drawable>()
        // One sample per 5 ms, so 1200 ms gives 240 samples.
        repeat(ms / 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            // A face is added only when it differs by identity from the last one kept, so the list
            // holds changes, not samples.
            view.drawable?.let { if (seen.lastOrNull() !== it) seen += it }
        }
        return seen
    }

    @Test
    fun runCountsTheFlipAndShowsBothFacesInTurn() {
        start()
        val seen = faces(1200)
        assertTrue(seen.size >= 4)
        // Each face equals the one two places earlier, so exactly two drawables alternate.
        seen.drop(2).forEachIndexed { i, face -> assertSame(seen[i], face) }
        assertEquals(Color.RED, seen.filterIsInstance<TintedDrawable>().first().tint)
        // The first run's face shows count "1".
        assertEquals("1", seen.filterIsInstance<CoinFace>().first().text)
        scope.cancel()
    }

    @Test
    fun cancelEndsTheRunAndStopsTheTurningView() {
        val first = start()
        faces(150)
        first.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isCompleted)
        val angle = view.rotationX
        val shown = view.drawable
        faces(500)
        // The unchanged angle and face over 500 ms show the animation stopped with the job.
        assertEquals(angle, view.rotationX)
        assertSame(shown, view.drawable)

        start()
        assertEquals("2", faces(600).filterIsInstance<CoinFace>().last().text)
        // A second run on the same preferences shows and stores count 2.
        assertEquals(2, prefs.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0))
        scope.cancel()
    }

    @Test
    fun loadReturnsTheSourcesFlipsLoadedOffTheCallersThread() {
        var thread = ""
        val source = FlipSource { thread = Thread.currentThread().name; listOf(FlipResult.HEADS, FlipResult.TAILS, FlipResult.HEADS) }
        val loaded = runBlocking { CoinFlipLoader().load(app, source, FlipRequest(2)) }
        // From the three flips the source gives, a request of 2 yields the last two in order.
        assertEquals(listOf(FlipResult.TAILS, FlipResult.HEADS), loaded.flips)
        // Coroutine worker threads of the default dispatcher carry this name prefix, so the source
        // ran off the test thread.
        assertTrue(thread, thread.startsWith("DefaultDispatcher"))
    }

    @Test
    fun flipReturnsTheDelegatesResultAndRemoteFlipDoesNotAsk() {
        // Unconfined runs the delegate's work inline within runBlocking.
        val delegate = FlipDelegate(FlipDispatchers(Dispatchers.Unconfined), CoinFlip())
        runBlocking {
            for (id in 1..4) assertEquals(CoinFlip().fetchFlipResult(id), delegate.flip(id))
            assertEquals(FlipResult.REMOTE, delegate.remoteFlip(3))
        }
    }
}
