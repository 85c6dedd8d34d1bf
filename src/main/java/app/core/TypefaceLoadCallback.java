package app.core;

import android.graphics.Typeface;

/** Told when a font load ends: the typeface (fake when a fallback) or the failure reason. */
public abstract class TypefaceLoadCallback {

    public abstract void onFontLoaded(Typeface typeface, boolean fake);

    public abstract void onFontFailed(int reason);
}
