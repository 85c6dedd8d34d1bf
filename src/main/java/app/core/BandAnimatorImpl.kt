package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Moves a layout's children along an axis (View.SCROLL_AXIS_*). */
class BandAnimatorImpl {

    /** [offset] maps progress 0..1 to the children's shift in px. */
    fun animate(axis: Int, offset: (Float) -> Float) = Band(axis, offset)

    class Band(val axis: Int, val offset: (Float) -> Float) {
        /** Runs the animation on the layout's children, returning once it ends. */
        suspend fun applyTo(layout: ViewGroup) = suspendCancellableCoroutine { cont ->
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(150)
            animator.addUpdateListener {
                val px = offset(it.animatedValue as Float)
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (axis == View.SCROLL_AXIS_VERTICAL) child.translationY = px else child.translationX = px
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = cont.resume(Unit)
            })
            animator.start()
        }
    }
}
