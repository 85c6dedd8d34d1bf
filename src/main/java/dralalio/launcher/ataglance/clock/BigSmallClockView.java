/*
 * Draws a two-digit hour and a two-digit minute side by side and sizes itself from their text
 * widths and the hours paint's font height. Each setter stores its value and calls remeasure.
 * remeasure rebuilds both strings and the content size, requests layout only when that size
 * changes, and always invalidates. onMeasure and onDraw then use the cached size, baseline and
 * strings.
 */
package dralalio.launcher.ataglance.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.core.ObjectEquality;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoField;

/**
 * Draws the hours big and the minutes small after them on one baseline, each moved down by its
 * offset.
 */
public final class BigSmallClockView extends View {

    public final Paint hoursPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint minutesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Public fields: changing an offset takes effect only at the next remeasure, which none of the
     * setters is needed for.
     */
    public float hoursOffset;
    public float minutesOffset;
    /**
     * Epoch midnight, so before any setTime the view reads 00 and 00.
     */
    public LocalDateTime time = LocalDateTime.ofEpochSecond(0L, 0, ZoneOffset.UTC);
    public boolean use24HourFormat = true;
    public String hours = "";
    public String minutes = "";
    private float baseline;
    private int innerWidth;
    private int innerHeight;

    public BigSmallClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills hours, minutes and the size from these defaults before the first measure.
        remeasure();
    }

    public void setTime(LocalDateTime time) {
        if (!ObjectEquality.areEqual(this.time, time)) {
            this.time = time;
            remeasure();
        }
    }

    public void set24HourFormat(boolean use24HourFormat) {
        if (this.use24HourFormat != use24HourFormat) {
            this.use24HourFormat = use24HourFormat;
            remeasure();
        }
    }

    public void setTypeface(Typeface typeface) {
        hoursPaint.setTypeface(typeface);
        minutesPaint.setTypeface(typeface);
        remeasure();
    }

    /** Rebuilds the texts and their size from time, paints and offsets; a new size relayouts. */
    public void remeasure() {
        // In 12-hour mode CLOCK_HOUR_OF_AMPM runs 1 to 12, so 00:05 shows as 12 and 05.
        hours = String.format("%02d", use24HourFormat ? time.getHour() : time.get(ChronoField.CLOCK_HOUR_OF_AMPM));
        minutes = String.format("%02d", time.getMinute());
        Paint.FontMetrics metrics = hoursPaint.getFontMetrics();
        // Both texts share this baseline, taken from the hours paint only.
        baseline = -metrics.ascent;
        int width = (int) Math.ceil(hoursPaint.measureText(hours) + minutesPaint.measureText(minutes));
        // Negative offsets count as zero. For example, ascent −30, descent 8 and offsets 4 and 6
        // give 38 + 6 = 44 px.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + Math.max(0f, Math.max(hoursOffset, minutesOffset)));
        if (width != innerWidth || height != innerHeight) {
            innerWidth = width;
            innerHeight = height;
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is added around the cached content size, then resolveSize fits it to the
        // parent's spec.
        setMeasuredDimension(
                resolveSize(getPaddingLeft() + innerWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(getPaddingTop() + innerHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawText(hours, 0f, baseline + hoursOffset, hoursPaint);
        // Minutes start where the hours text ends, measured again with the current hours paint.
        canvas.drawText(minutes, hoursPaint.measureText(hours), baseline + minutesOffset, minutesPaint);
    }
}
