package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

/** Pixels per unit of a display: its density. */
public class PixelScaleBase {

    public final Context context;

    public PixelScaleBase(Context context) {
        this.context = context;
    }

    public float scaleFor(DisplayMetrics metrics) {
        return metrics.density;
    }
}
