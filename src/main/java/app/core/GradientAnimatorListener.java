/*
 * Drives per-frame drawable updates from a ValueAnimator, with the type code given at construction
 * choosing the behaviour. Type 0 turns and advances the arc of a RotatingDrawable, using an
 * Interpolator passed as target. Any other type copies the animated Float from the target
 * ValueAnimator into a GradientDrawable's gradient radius.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Interpolator;

public final class GradientAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Drawable drawable;
    public final Object target;

    public GradientAnimatorListener(Drawable drawable, Object target, int type) {
        this.type = type;
        this.drawable = drawable;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 0:
                RotatingDrawable rotatingDrawable = (RotatingDrawable) this.drawable;
                TimeInterpolator interpolator = (Interpolator) this.target;
                long time = animation.getCurrentPlayTime();
                // The angle grows by 0.3 per second of play time on top of baseAngle, so at 2000
                // ms it adds 0.6.
                float angle = rotatingDrawable.baseAngle + (0.001f * ((float) time)) * 0.3f;
                // The interpolator input reaches 1 at 1500 ms; 750 ms gives it 0.5, and later
                // times pass values above 1.
                float progress = interpolator.getInterpolation(((float) time) / 1500f);
                ArcState arcState = rotatingDrawable.arc;
                arcState.setProgress(progress);
                arcState.update(angle, rotatingDrawable.centerX, rotatingDrawable.centerY);
                rotatingDrawable.invalidateSelf();
                return;
            default:
                ((GradientDrawable) this.drawable).setGradientRadius(((Float) ((ValueAnimator) this.target).getAnimatedValue()).floatValue());
        }
    }
}
