/*
 * Draws a filled disc in the colour fill() returns at each draw, then a rim ring in the palette's
 * rim colour, then the text centred, all with one reused Paint.
 */
package app.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A round coin face with a number in the middle. */
class CoinFace(
    private val style: CoinFaceStyle,
    val text: String,
    private val fill: () -> Int,
    private val palette: CoinPalette
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val r = minOf(bounds.width(), bounds.height()) / 2f
        paint.style = Paint.Style.FILL
        paint.color = fill()
        canvas.drawCircle(cx, cy, r, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = style.rim
        paint.color = palette.rim
        // The stroke straddles its path, so radius r minus half the rim keeps it inside the
        // bounds: with r 50 and rim 4 it spans 46 to 50.
        canvas.drawCircle(cx, cy, r - style.rim / 2, paint)
        paint.style = Paint.Style.FILL
        paint.color = palette.text
        paint.textSize = style.textSize
        // Ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // glyphs on cy.
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint)
    }

    override fun getIntrinsicWidth() = style.size

    override fun getIntrinsicHeight() = style.size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Drawable API")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
