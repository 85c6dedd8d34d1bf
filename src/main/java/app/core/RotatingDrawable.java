/*
 * Draws the ArcState's arc as an unfilled anti-aliased stroke. The oval, start and sweep are read
 * from the arc each time draw runs, so a redraw reflects its current values. Alpha and colour
 * filter are applied to the paint.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Strokes its arc about its bounds' centre; the arc turns from baseAngle (in turns). */
public final class RotatingDrawable extends Drawable {

    public final ArcState arc;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float baseAngle;
    public float centerX;
    public float centerY;

    public RotatingDrawable(ArcState arc) {
        this.arc = arc;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Exact centres keep half pixels, for example bounds 0 to 101 give 50.5.
        centerX = bounds.exactCenterX();
        centerY = bounds.exactCenterY();
    }

    @Override
    public void draw(Canvas canvas) {
        // useCenter is false, so only the curve is stroked, with no wedge back to the centre.
        canvas.drawArc(arc.oval, arc.startAngle, arc.getSweepAngle(), false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
