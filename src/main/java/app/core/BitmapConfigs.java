package app.core;

import android.graphics.Bitmap;

/** Bitmap configs that only exist on newer releases. */
public final class BitmapConfigs {
    /** API 26 and later. */
    public static Bitmap.Config hardware() {
        return Bitmap.Config.HARDWARE;
    }
}
