package app.core

import android.view.View
import dralalio.launcher.ui.RubberBandLayout
import kotlinx.coroutines.delay

/**
 * Snap the rubber band: animate it out by [distance], wait briefly, then animate it back.
 */
suspend fun RubberBandLayout.rubberBandSnap(distance: Float) {
    bandAnimator.animate(View.SCROLL_AXIS_VERTICAL) { progress: Float -> distance * progress }.applyTo(this)
    // Suspends 160 ms without blocking the thread, pausing between the outward and return
    // animations.
    delay(160)
    bandAnimator.animate(View.SCROLL_AXIS_VERTICAL) { progress: Float -> distance * (1f - progress) }.applyTo(this)
}
