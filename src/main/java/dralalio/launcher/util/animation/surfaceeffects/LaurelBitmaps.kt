package dralalio.launcher.util.animation.surfaceeffects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import dralalio.launcher.R

/** The laurel art scaled to the width, its height keeping the art's proportions. */
internal fun LaurelGoldShaderView.resizedToWidth(width: Int): Drawable =
    context.getDrawable(R.drawable.purchase_pro_laurel)!!.apply {
        setBounds(0, 0, width, width * intrinsicHeight / intrinsicWidth)
    }

/** The drawable drawn into a bitmap of its bounds. */
internal fun createBitmap(drawable: Drawable): Bitmap = render(drawable, false)

/** The drawable drawn upside down, as its reflection below it. */
internal fun createReflectionBitmap(drawable: Drawable): Bitmap = render(drawable, true)

private fun render(drawable: Drawable, flipped: Boolean): Bitmap {
    val bounds = drawable.bounds
    val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    if (flipped) canvas.scale(1f, -1f, 0f, bounds.height() / 2f)
    drawable.draw(canvas)
    return bitmap
}
