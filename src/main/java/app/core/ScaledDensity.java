/*
 * Multiplies the base class's scale by 1/divisor: divisor 2 halves what PixelScaleBase.scaleFor
 * returns, and divisor 0 gives infinity.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScaledDensity extends PixelScaleBase {

    public final float scale;

    public ScaledDensity(Context context, float divisor) {
        super(context);
        this.scale = 1.0f / divisor;
    }

    @Override
    public final float scaleFor(DisplayMetrics metrics) {
        return super.scaleFor(metrics) * scale;
    }
}
