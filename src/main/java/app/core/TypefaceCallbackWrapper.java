/*
 * Forwards font load results to a delegate callback, first applying a successfully loaded typeface
 * to the stored text paint through the loader, so the paint is updated before the delegate sees
 * the result. Failure reasons are passed straight through and leave the paint untouched.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends TypefaceLoadCallback {
    public final Context context;
    public final FontLoader loader;
    public final TypefaceLoadCallback delegate;
    public final TextPaint textPaint;


    public TypefaceCallbackWrapper(FontLoader loader, Context context, TextPaint textPaint, TypefaceLoadCallback delegate) {
        this.loader = loader;

        this.context = context;
        this.textPaint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontLoaded(Typeface typeface, boolean fake) {
        loader.apply(context, textPaint, typeface);
        delegate.onFontLoaded(typeface, fake);
    }
    @Override
    public final void onFontFailed(int reason) { delegate.onFontFailed(reason); }
}
