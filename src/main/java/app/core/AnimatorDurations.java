/*
 * Singleton helper that returns an AnimatorSet's total duration by delegating to the platform's
 * getTotalDuration call.
 */
package app.core;

import android.animation.AnimatorSet;

public final class AnimatorDurations {
    public static final AnimatorDurations INSTANCE;

    static {
        INSTANCE = new AnimatorDurations();
    }

    public final long totalDuration(AnimatorSet animatorSet) {
        return animatorSet.getTotalDuration();
    }
}
