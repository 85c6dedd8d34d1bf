/*
 * Draws a time as the five characters of "HH:MM" built from glyph paths, with the character after
 * the first hour digit and the one after the first minute digit pulled left over it so each pair
 * overlaps. rebuildPaths formats the time, lays out per-character offsets, splits the glyphs into
 * two paths and cuts a stroked gap around the second group out of the first. onMeasure and onDraw
 * read the resulting offsets and text bounds. The setters for time, hour format and typeface all
 * go through rebuildPaths, while updateColors applies colors separately whenever the drawable
 * state changes.
 */
package dralalio.launcher.ataglance.clock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.core.FloatMath;
import app.core.ObjectEquality;
import app.core.OverlapClockCompanion;
import app.core.Styleables;
import app.core.ThemeUtils;

import dralalio.launcher.R;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;

import java.util.Arrays;
import java.util.NoSuchElementException;

public final class OverlapClockView extends View {

    public static final OverlapClockCompanion Companion = new OverlapClockCompanion();

    /**
     * Fills digitPath. Its size and typeface drive all the text measurement in rebuildPaths.
     */
    public final Paint fillPaint;

    /**
     * Fills outlinePath, which is drawn after digitPath and so lies on top where the two overlap.
     */
    public final Paint outlinePaint;

    /**
     * Optional; when it is null, updateColors falls back to the theme's accent color.
     */
    public ColorStateList primaryColors;

    public ColorStateList secondaryColors;

    /**
     * Never drawn with. It only turns outlinePath into its stroked outline, which is then cut out
     * of digitPath.
     */
    public final Paint strokePaint;

    public LocalDateTime time;

    public boolean use24HourFormat;

    public String text;

    /**
     * Bounds of the whole formatted string. Its height is both the content height and the y of the
     * glyph baseline.
     */
    public final Rect textBounds;

    /**
     * Sized to five, the length the time format always produces; getTextWidths fills it in place.
     */
    public final float[] charWidths;

    /**
     * Entry i is the right edge of character i after overlaps, so the last entry is the content
     * width and entry i-1 is where character i starts.
     */
    public final float[] charOffsets;

    public final Path digitPath;

    public final Path outlinePath;

    /**
     * Rounds the last offset up to whole pixels. The array always has five entries, so the empty
     * case isn't reached.
     */
    private int getInnerWidth() {
        float[] offsets = this.charOffsets;
        if (offsets.length == 0) {
            throw (new NoSuchElementException("Array is empty."));
        } else {
            return FloatMath.ceilToInt(offsets[offsets.length - 1]);
        }
    }

    private int getInnerHeight() {
        return this.textBounds.height();
    }

    /**
     * Resolves each color against the current drawable state, using the list's default when no
     * state matches. It falls back to the theme accent when no list was set, so both paints can
     * end up the same color.
     */
    public final void updateColors() {
        ColorStateList primaryColors = this.primaryColors;
        int fillColor;
        if (primaryColors != null) {
            fillColor = primaryColors.getColorForState(this.getDrawableState(), primaryColors.getDefaultColor());
        } else {
            fillColor = ThemeUtils.resolveThemeColor(this.getContext(), android.R.attr.colorAccent, null, 6);
        }

        this.fillPaint.setColor(fillColor);
        ColorStateList secondaryColors = this.secondaryColors;
        int outlineColor;
        if (secondaryColors != null) {
            outlineColor = secondaryColors.getColorForState(this.getDrawableState(), secondaryColors.getDefaultColor());
        } else {
            outlineColor = ThemeUtils.resolveThemeColor(this.getContext(), android.R.attr.colorAccent, null, 6);
        }

        this.outlinePaint.setColor(outlineColor);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Colors depend on drawable state, so they are recomputed and redrawn on each state
        // change.
        this.updateColors();
        this.invalidate();
    }

    public final LocalDateTime getTime() {
            return this.time;
        }

    public final Typeface getTypeface() {
            return this.fillPaint.getTypeface();
        }

    public final void rebuildPaths()
    {
            // Sizes from before the rebuild, compared at the end to choose between a layout and a
            // redraw. On the constructor's first call both are zero.
            int prevInnerWidth = this.getInnerWidth();
            int prevInnerHeight = this.getInnerHeight();
            if (this.use24HourFormat) {
                this.text = String.format("%02d:%02d",
                        Arrays.copyOf(new Object[]{this.time.getHour(), this.time.getMinute()}, 2));
            } else {
                // Twelve-hour text uses the 1–12 clock hour and shows no AM/PM marker, so 13:05
                // becomes "01:05".
                this.text = String.format("%02d:%02d",
                        Arrays.copyOf(new Object[]{this.time.get(ChronoField.CLOCK_HOUR_OF_AMPM), this.time.getMinute()}, 2));
            }

        this.fillPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        this.fillPaint.getTextWidths(this.text, this.charWidths);
        float textWidth = 0.0F;

        // Example with digits 50 wide, a colon 20 wide and zero letter spacing: i=0 gives 50 minus
        // (50+50)*0.16=16, so 34; then 84 and 104; i=3 gives 154 minus 16, so 138; i=4 ends at
        // 188, the inner width.
        for (int i = 0; i < this.charWidths.length; ++i) {
            float charWidth = this.charWidths[i];
            textWidth += charWidth;
            // Pull the following character left so the pair overlaps.
            if (i % 3 == 0 && i + 1 < this.charWidths.length) {
                // The overlap is 16% of the pair's combined width plus the paint's letter-spacing
                // value.
                textWidth -= (charWidth + this.charWidths[i + 1]) * 0.16F + this.fillPaint.getLetterSpacing();
            }

            this.charOffsets[i] = textWidth;
        }

        this.digitPath.rewind();
        this.outlinePath.rewind();
        // Scratch path reused for each glyph and, after the loop, as the destination of the
        // stroked outline.
        Path charPath = new Path();
        int length = this.text.length();
        for (int i = 0; i < length; ++i) {
            // Character i starts where character i-1 ends. The baseline sits at the bounds'
            // height, so text lying above the baseline spans roughly from 0 to that height.
            float x = i == 0 ? 0.0F : this.charOffsets[i - 1];
            this.fillPaint.getTextPath(this.text, i, i + 1, x, (float)this.getInnerHeight(), charPath);
            Path target;
            // Characters 0 and 3, the first digits of hours and minutes, go to digitPath. The
            // second digits and the colon go to outlinePath.
            if (i % 3 == 0) {
                target = this.digitPath;
            } else {
                target = this.outlinePath;
            }

            target.op(charPath, Path.Op.UNION);
        }

        // Cut the stroked outline of the overlapping characters out of the others.
        this.strokePaint.getFillPath(this.outlinePath, charPath);
        this.digitPath.op(charPath, Path.Op.DIFFERENCE);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Only a wrap-sized view whose content size changed needs a new layout; otherwise a redraw
        // is enough.
        if (layoutParams != null && (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) && (this.getInnerWidth() != prevInnerWidth || this.getInnerHeight() != prevInnerHeight)) {
            this.requestLayout();
        } else {
            this.invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        int innerWidth = this.getInnerWidth();
        int innerHeight = this.getInnerHeight();
        // Centers the content box inside the padded area. If the view is smaller than the content,
        // the offset goes negative and the drawing overflows equally on both sides.
        float offsetX = (float)(this.getWidth() - this.getPaddingLeft() - innerWidth - this.getPaddingRight()) / 2.0F;
        float offsetY = (float)(this.getHeight() - this.getPaddingTop() - innerHeight - this.getPaddingBottom()) / 2.0F;
        canvas.translate((float)this.getPaddingLeft() + offsetX, (float)this.getPaddingTop() + offsetY);
        // Order matters: outlinePath is drawn second, so its characters lie over the digits they
        // overlap, with the cut gap between them.
        canvas.drawPath(this.digitPath, this.fillPaint);
        canvas.drawPath(this.outlinePath, this.outlinePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Content size is the overlapped text width and text-bounds height plus padding.
        // resolveSize lets an exact or at-most spec from the parent override it.
        int width = this.getPaddingLeft() + this.getInnerWidth() + this.getPaddingRight();
        int height = this.getPaddingTop() + this.getInnerHeight() + this.getPaddingBottom();
        int measuredWidth = View.resolveSize(width, widthMeasureSpec);
        int measuredHeight = View.resolveSize(height, heightMeasureSpec);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final void set24HourFormat(boolean use24HourFormat)
    {
        // Rebuilds only on an actual change, so repeated calls with the same flag do no work.
        if (this.use24HourFormat != use24HourFormat) {
            this.use24HourFormat = use24HourFormat;
            this.rebuildPaths();
        }

    }

    public final void setTime(LocalDateTime value)
    {
        if (!ObjectEquality.areEqual(this.time, value)) {
            this.time = value;
            this.rebuildPaths();
        }

    }

    /**
     * All three paints share the typeface so the stroked cutout matches the glyph shapes. Paths
     * are rebuilt even when the typeface is unchanged.
     */
    public final void setTypeface(Typeface typeface) {
        this.fillPaint.setTypeface(typeface);
        this.outlinePaint.setTypeface(typeface);
        this.strokePaint.setTypeface(typeface);
        this.rebuildPaths();
    }

    public OverlapClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        Paint paint;
        (paint = new Paint()).setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        (paint = new Paint()).setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.outlinePaint = paint;
        (paint = new Paint()).setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokePaint = paint;
        // Epoch second zero in UTC is midnight, so the view shows "00:00" until setTime is called.
        this.time = LocalDateTime.ofEpochSecond(0L, 0, ZoneOffset.UTC);
        this.use24HourFormat = true;
        this.text = "";
        this.textBounds = new Rect();
        this.charWidths = new float[5];
        this.charOffsets = new float[5];
        this.digitPath = new Path();
        this.outlinePath = new Path();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.OverlapClock, 0, 0);

        try {
            this.primaryColors = typedArray.getColorStateList(R.styleable.OverlapClockView_overlapPrimaryColor);
            this.secondaryColors = typedArray.getColorStateList(R.styleable.OverlapClockView_overlapSecondaryColor);
            // Colors don't feed into the paths, so they can be set before the text size.
            this.updateColors();
            float textSize = typedArray.getDimension(R.styleable.OverlapClockView_overlapTextSize, typedArray.getResources().getDimension(R.dimen.overlap_clock_default_text_size));
            this.fillPaint.setTextSize(textSize);
            this.outlinePaint.setTextSize(textSize);
            this.strokePaint.setTextSize(textSize);
            // A shadow is applied only when a nonzero color is given. The stroke paint gets none,
            // because it only builds the cutout.
            int shadowColor = typedArray.getColor(R.styleable.OverlapClockView_overlapShadowColor, 0);
            if (shadowColor != 0) {
                float shadowDx = typedArray.getFloat(R.styleable.OverlapClockView_overlapShadowDx, 0.0F);
                float shadowDy = typedArray.getFloat(R.styleable.OverlapClockView_overlapShadowDy, 0.0F);
                float shadowRadius = typedArray.getFloat(R.styleable.OverlapClockView_overlapShadowRadius, 0.0F);
                this.fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
                this.outlinePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

            // With FILL_AND_STROKE, half of this width extends outside each outline glyph, which
            // sets how wide a gap is cut from the overlapped digits.
            this.strokePaint.setStrokeWidth(typedArray.getDimension(R.styleable.OverlapClockView_overlapCutout, typedArray.getResources().getDimension(R.dimen.overlap_clock_default_cutout)));
        } finally {
            typedArray.recycle();
        }

        // Runs last because it needs the text size, typeface and arrays set above. Layout params
        // are still null here, so it ends with a redraw.
        this.rebuildPaths();
    }

}
