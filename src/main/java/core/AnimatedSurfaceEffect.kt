/*
 * Turns each lifecycle event into one of five callbacks, so an effect added as an observer only
 * implements those; onStateChanged is a default that implementers need not write.
 */
package core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** An animated effect that follows the lifecycle it observes, one call per lifecycle event. */
interface AnimatedSurfaceEffect : LifecycleEventObserver {
    fun onStarted()
    fun onResumed()
    fun onPaused()
    fun onStopped()
    fun onDestroyed()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_CREATE and ON_ANY fall to the empty branch, so no callback runs for them.
        when (event) {
            Lifecycle.Event.ON_START -> onStarted()
            Lifecycle.Event.ON_RESUME -> onResumed()
            Lifecycle.Event.ON_PAUSE -> onPaused()
            Lifecycle.Event.ON_STOP -> onStopped()
            Lifecycle.Event.ON_DESTROY -> onDestroyed()
            else -> {}
        }
    }
}
