/*
 * Spins an ImageView like a coin until the given scope stops being active. It bumps a persisted
 * flip count, builds two faces (a tinted launcher drawable and one rendered from the count), and
 * randomly picks which one shows first. Each loop pass chains four suspending 90-degree ROTATION_X
 * animators and swaps images at the edge-on points.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.random.Random

class CoinFlipAnimator(
    private val preferences: SharedPreferences,
    private val slot: Int,
    private val palette: CoinPalette,
    private val view: ImageView
) {
    /**
     * Returns only when scope is inactive between full turns; cancellation mid-turn throws out of
     * the current quarter.
     */
    suspend fun run(scope: CoroutineScope) {
        // Count this flip and persist the new total
        val flipCount = preferences.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0) + 1
        // Default 0 makes the first flip count as 1; apply() updates memory at once and writes to
        // disk later.
        preferences.edit().putInt("dralalio.launcher.key.COIN_FLIP_COUNT", flipCount).apply()

        // Create coins for animation
        val secondCoin = TintedDrawable(view.context, R.drawable.ic_ip_app_dralalio_launcher)
        // coin1 appears after the first half turn, coin2 after the second.
        val coin1: Drawable
        val coin2: Drawable
        if (!Random.nextBoolean()) {
            coin1 = secondCoin
            coin2 =
                CoinFaceFactory.render(CoinFaceStyle, flipCount.toString(), { slot }, palette)
        } else {
            coin1 =
                CoinFaceFactory.render(CoinFaceStyle, flipCount.toString(), { slot }, palette)
            coin2 = secondCoin
        }

        // The launcher face takes slot as its tint.
        secondCoin.tint = slot

        // Animate
        val wiggle = Random.nextLong(-40L, 40L)
        // nextLong excludes its upper bound, so each quarter lasts 40..119 ms; a wiggle of -15
        // gives 65 ms per quarter and 260 ms per turn, the same for every turn of this run.
        val duration = 80L + wiggle
        while (scope.isActive) {
            // Quarter 1, turn to the edge and switch to the first coin
            suspendCancellableCoroutine<Unit> { cont ->
                val first = ObjectAnimator.ofFloat(view, View.ROTATION_X, 0f, 90f)
                // Linear timing keeps the speed even across quarter joins.
                first.interpolator = LinearInterpolator()
                first.duration = duration
                first.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The swap happens at 90 degrees, where the view is edge-on, so the image
                        // change is hidden.
                        view.setImageDrawable(coin1)
                        cont.resume(Unit)
                    }
                })
                first.start()
                // Cancelling the coroutine cancels the running animator.
                cont.invokeOnCancellation {
                    first.cancel()
                }
            }

            // Quarter 2, turn the first coin back to its face
            suspendCancellableCoroutine<Unit> { cont ->
                val second = ObjectAnimator.ofFloat(view, View.ROTATION_X, -90f, 0f)
                // Starting at -90 continues the turn in the same direction instead of swinging
                // back.
                second.interpolator = LinearInterpolator()
                second.duration = duration
                second.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        cont.resume(Unit)
                    }
                })
                second.start()
                cont.invokeOnCancellation {
                    second.cancel()
                }
            }

            // Quarter 3, turn to the edge and switch to the second coin
            suspendCancellableCoroutine<Unit> { cont ->
                val third = ObjectAnimator.ofFloat(view, View.ROTATION_X, 0f, 90f)
                third.interpolator = LinearInterpolator()
                third.duration = duration
                third.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The same hidden swap to the other face, so each loop pass shows both
                        // faces once.
                        view.setImageDrawable(coin2)
                        cont.resume(Unit)
                    }
                })
                third.start()
                cont.invokeOnCancellation {
                    third.cancel()
                }
            }

            // Quarter 4, turn the second coin back to its face
            suspendCancellableCoroutine<Unit> { cont ->
                val fourth = ObjectAnimator.ofFloat(view, View.ROTATION_X, -90f, 0f)
                fourth.interpolator = LinearInterpolator()
                fourth.duration = duration
                fourth.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        cont.resume(Unit)
                    }
                })
                fourth.start()
                cont.invokeOnCancellation {
                    fourth.cancel()
                }
            }
        }
    }
}
