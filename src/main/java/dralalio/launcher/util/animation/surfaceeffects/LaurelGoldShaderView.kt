/*
 * Paints a runtime shader across the whole view, fed with two bitmaps sized to the view width and
 * two resource colors, and ties an optional animator to the host lifecycle. After the first
 * layout, loadShader builds both bitmaps on a background dispatcher, binds them as input shaders
 * and uniforms, then invalidates. onLayout keeps the shader size equal to the view bounds.
 * Attaching registers the view as a lifecycle observer and resumes the animator; detaching
 * unregisters it and pauses.
 */
package dralalio.launcher.util.animation.surfaceeffects

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import core.AnimatedSurfaceEffect
import core.LaurelGoldRuntimeShader
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaurelGoldShaderView(
    context: Context, attributes: AttributeSet
) : View(context, attributes), AnimatedSurfaceEffect {
    /**
     * One shader instance is shared by the paint and loadShader, so uniforms set later take effect
     * on the next draw without rebuilding the paint.
     */
    private val shader = LaurelGoldRuntimeShader()
    private val paint = Paint().apply {
        shader = this@LaurelGoldShaderView.shader
    }
    var animator: ValueAnimator? = null
    var lifecycle: Lifecycle? = null

    init {
        // Loading reads width, so it waits for a layout pass unless one is already done;
        // requireNotNull throws if no lifecycle owner is found in the view tree.
        if (isLaidOut && !isLayoutRequested) {
            requireNotNull(findViewTreeLifecycleOwner()).lifecycleScope.launch {
                loadShader()
            }
        } else {
            doOnNextLayout {
                requireNotNull(findViewTreeLifecycleOwner()).lifecycleScope.launch {
                    loadShader()
                }
            }
        }
    }

    /**
     * Drops listeners and the reference so a destroyed host no longer drives this view.
     */
    override fun onDestroyed() {
        animator?.removeAllUpdateListeners()
        animator = null
    }

    override fun onResumed() {
        animator?.resume()
    }

    override fun onPaused() {
        animator?.pause()
    }

    override fun onStarted() {}
    override fun onStopped() {}
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws if attached without a view-tree lifecycle owner; the lifecycle is kept so detach
        // removes the same observer.
        requireNotNull(findViewTreeLifecycleOwner()).lifecycle.also { attachedLifecycle ->
            attachedLifecycle.addObserver(this)
            this.lifecycle = attachedLifecycle
        }
        animator?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.lifecycle?.removeObserver(this)
        this.animator?.pause()
        this.lifecycle = null
    }

    override fun onDraw(canvas: Canvas) {
        // On a software canvas the view draws nothing.
        if (canvas.isHardwareAccelerated) {
            canvas.drawPaint(paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Size comes from the bounds, for example left 10 and right 310 give a width of 300.
        shader.setSize(right - left, bottom - top)
        invalidate()
    }

    // Builds the laurel bitmap and its reflection off the main thread, then binds both to the shader.
    private suspend fun loadShader() {
        // Width is read once on the main thread, so both bitmaps use the same value.
        val viewWidth = width
        val foregroundBitmap: Bitmap = withContext(Dispatchers.Default) {
            createBitmap(resizedToWidth(viewWidth))
        }

        // Runs only after the first bitmap is finished, so the two are built one after the other,
        // not in parallel.
        val backgroundBitmap: Bitmap = withContext(Dispatchers.Default) {
            createReflectionBitmap(resizedToWidth(viewWidth))
        }

        val foregroundBitmapShader = BitmapShader(
            foregroundBitmap,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        ).apply {
            // CLAMP repeats edge pixels outside the bitmap, and linear filtering smooths sampling
            // between pixels.
            filterMode = BitmapShader.FILTER_MODE_LINEAR
        }

        val backgroundBitmapShader = BitmapShader(
            backgroundBitmap,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        ).apply {
            filterMode = BitmapShader.FILTER_MODE_LINEAR
        }
        this@LaurelGoldShaderView.shader.apply {
            setInputShader(
                "in_bitmap",
                foregroundBitmapShader
            )
            // Passes pixel dimensions so the shader can map its coordinates onto the bitmap.
            setFloatUniform(
                "in_bitmap_size",
                foregroundBitmap.width.toFloat(),
                foregroundBitmap.height.toFloat()
            )
            setInputShader("in_bitmap_reflection", backgroundBitmapShader)
            setFloatUniform(
                "in_bitmap_reflection_size",
                backgroundBitmap.width.toFloat(),
                backgroundBitmap.height.toFloat()
            )
            // Colors are resolved once at load time and change only if loadShader runs again.
            setColorUniform(
                "in_backgroundColor",
                ContextCompat.getColor(
                    this@LaurelGoldShaderView.context,
                    R.color.purchase_pro_laurel_dark
                )
            )
            setColorUniform(
                "in_backgroundColor2",
                ContextCompat.getColor(
                    this@LaurelGoldShaderView.context,
                    R.color.purchase_pro_laurel_light
                )
            )
        }
        // Redraws so the newly bound inputs appear.
        invalidate()
    }

    companion object
}
