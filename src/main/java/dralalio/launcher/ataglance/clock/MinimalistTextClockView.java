/*
 * Draws a large background string centered in the view, then erases a full-width horizontal band
 * across its middle and draws a smaller line of text inside that band, so the small text sits in
 * blank space cut from the big one. Each setter stores its input and calls updateMetrics, which
 * caches the measured size, requests a layout only when that size changes and always redraws.
 * onMeasure and onDraw then read the cached size and bounds.
 */
package dralalio.launcher.ataglance.clock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.core.CollectionUtils;
import app.core.EmptyItems;
import app.core.MinimalistTextClockCompanion;
import app.core.SegmentTransform;
import app.core.Styleables;

import dralalio.launcher.R;

import java.util.List;

/**
 * Minimalist text clock with clean blank space around text.
 */
public final class MinimalistTextClockView extends View {

    public static final MinimalistTextClockCompanion Companion = new MinimalistTextClockCompanion();

    public final Paint backgroundPaint;

    public final Paint clearPaint;

    public String backgroundText;

    /**
     * Kept as passed in, for the getter; innerText is the string derived from it that is actually
     * measured and drawn.
     */
    public List innerTextSegments;

    public String innerText;

    /**
     * Scratch rect refilled on every draw with the background text's bounds, so no Rect is
     * allocated per frame.
     */
    public final Rect backgroundBounds;

    /**
     * Bounds of a fixed digit sample in the inner paint, not of innerText; they set the erased
     * band's height and the inner baseline.
     */
    public final Rect innerBounds;

    /**
     * Cached content size. The width is the wider of the two texts, and the height is the
     * background font's ascent-to-descent line height, so the inner text adds nothing to the
     * height.
     */
    public float textWidth;

    public float textHeight;

    public final Paint innerPaint;

    /**
     * Extra space added both above and below the inner text's height when the band is erased.
     */
    public final float innerTextPaddingVertical;

    public MinimalistTextClockView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        this.backgroundText = "";
        this.innerTextSegments = EmptyItems.EMPTY;
        this.innerText = "";
        // Both text paints center horizontally, so the x passed to drawText is the middle of the
        // text.
        Paint paint;
        (paint = new Paint()).setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        this.backgroundPaint = paint;
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // Letter spacing is in ems, so 0.3 adds three tenths of the text size between inner
        // characters.
        paint.setLetterSpacing(0.3F);
        this.innerPaint = paint;
        // Hardware layer so the CLEAR xfermode cuts through the background text.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.MinimalistTextClock, 0, 0);

        try {
            // One color is shared by both paints, so the inner text matches the big text. When the
            // attribute is unset it is white.
            int color = typedArray.getColor(R.styleable.MinimalistTextClockView_minimalistTextColor, Color.WHITE);
            this.backgroundPaint.setColor(color);
            this.innerPaint.setColor(color);
            // Each size falls back to its default dimension resource when the attribute is absent.
            this.backgroundPaint.setTextSize(typedArray.getDimension(R.styleable.MinimalistTextClockView_minimalistBackgroundTextSize, typedArray.getResources().getDimension(R.dimen.minimalist_clock_default_background_text_size)));
            this.innerPaint.setTextSize(typedArray.getDimension(R.styleable.MinimalistTextClockView_minimalistInnerTextSize, typedArray.getResources().getDimension(R.dimen.minimalist_clock_default_inner_text_size)));
            this.innerTextPaddingVertical = typedArray.getDimension(R.styleable.MinimalistTextClockView_minimalistInnerTextPaddingVertical, typedArray.getResources().getDimension(R.dimen.minimalist_clock_default_inner_text_padding_vertical));
        } finally {
            typedArray.recycle();
        }

        // Paints with the CLEAR mode, turning covered layer pixels transparent instead of colored.
        Paint eraser;
        (eraser = new Paint()).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = eraser;
        this.backgroundBounds = new Rect();
        this.innerBounds = new Rect();
        // Must run last: it reads both paints and writes into innerBounds, so the rects have to
        // exist first. The initial empty strings measure zero width.
        this.updateMetrics();
    }

    public final String getBackgroundText() {
        return this.backgroundText;
    }

    public final Typeface getBigBackgroundTypeface() {
        return this.backgroundPaint.getTypeface();
    }

    public final List<CharSequence> getInnerTextSegments() {
        return this.innerTextSegments;
    }

    public final Typeface getInnerTextTypeface() {
        return this.innerPaint.getTypeface();
    }

    public final void updateMetrics() {
        float backgroundWidth = this.backgroundPaint.measureText(this.backgroundText);
        float innerWidth = this.innerPaint.measureText(this.innerText);
        // Measuring a fixed sample keeps the band height and inner baseline from jumping as the
        // inner text changes.
        this.innerPaint.getTextBounds("12345", 0, 5, this.innerBounds);
        float width = Math.max(backgroundWidth, innerWidth);
        Paint.FontMetrics metrics = this.backgroundPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        // Comparing against the cached values skips a layout pass when a new string has the same
        // size as the old one.
        if (width != this.textWidth || height != this.textHeight) {
            this.textWidth = width;
            this.textHeight = height;
            this.requestLayout();
        }
        // The text may change at the same size, so it is redrawn either way.
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.backgroundText;
        Paint backgroundPaint = this.backgroundPaint;
        Rect bounds = this.backgroundBounds;
        backgroundPaint.getTextBounds(text, 0, text.length(), bounds);
        float centerX = (float)canvas.getWidth() / 2.0F;
        float y = (float)canvas.getHeight() / 2.0F;
        // Text bounds are relative to the baseline, so subtracting exactCenterY centers the
        // glyphs. For example, bounds with top -80 and bottom 0 give -40, which puts the baseline
        // 40 px below the view's middle.
        canvas.drawText(this.backgroundText, centerX, y - bounds.exactCenterY(), backgroundPaint);
        float centerY = (float)canvas.getHeight() / 2.0F;
        Rect innerBounds = this.innerBounds;
        // Clear a horizontal band behind the inner text.
        float halfBand = (float)innerBounds.height() / 2.0F + this.innerTextPaddingVertical;
        // The band spans the full canvas width. With a sample height of 20 and padding of 8, the
        // half-band is 18, which erases 36 px around the middle.
        canvas.drawRect(0.0F, centerY - halfBand, (float)canvas.getWidth(), centerY + halfBand, this.clearPaint);
        float innerX = (float)canvas.getWidth() / 2.0F;
        // Centered using the sample's bounds rather than innerText's, so the inner baseline stays
        // put between strings.
        y = centerY - innerBounds.exactCenterY();
        canvas.drawText(this.innerText, innerX, y, this.innerPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are rounded up so a fractional text width isn't truncated, then padding is added.
        // resolveSizeAndState lets the parent's spec cap or fix the result.
        int width = (int)(float)Math.ceil((double)this.textWidth) + this.getPaddingStart() + this.getPaddingEnd();
        int height = (int)(float)Math.ceil((double)this.textHeight) + this.getPaddingTop() + this.getPaddingBottom();
        width = Math.max(width, this.getSuggestedMinimumWidth());
        height = Math.max(height, this.getSuggestedMinimumHeight());
        width = View.resolveSizeAndState(width, widthMeasureSpec, 0);
        height = View.resolveSizeAndState(height, heightMeasureSpec, 0);
        this.setMeasuredDimension(width, height);
    }

    public final void setBackgroundText(String text) {
        this.backgroundText = text;
        this.updateMetrics();
    }

    public final void setBigBackgroundTypeface(Typeface typeface) {
        this.backgroundPaint.setTypeface(typeface);
        this.updateMetrics();
    }

    public final void setInnerTextSegments(List<? extends CharSequence> segments) {
        this.innerTextSegments = segments;
        this.innerText = CollectionUtils.joinToString(segments, "   ", null, null, new SegmentTransform(16), 30);
        this.updateMetrics();
    }

    public final void setInnerTextTypeface(Typeface typeface) {
        this.innerPaint.setTypeface(typeface);
        this.updateMetrics();
    }


}
