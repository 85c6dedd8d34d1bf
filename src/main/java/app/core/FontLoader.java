/*
 * Applies a typeface by setting it on the given TextPaint, so later text drawn with that paint
 * uses it.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/** Puts loaded fonts to use. */
public class FontLoader {

    public void apply(Context context, TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
    }
}
