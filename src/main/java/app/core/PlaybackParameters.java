/*
 * Holds an immutable, validated pair of playback speed and pitch, plus speed scaled by 1000 and
 * rounded, with DEFAULT at 1.0 for both. Equality and hashing use speed and pitch only, since the
 * scaled value derives from speed.
 */
package app.core;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float speed;
    public final float pitch;
    public final int scaledUsPerMs;

    static {
        Checks.checkIndex(0);
        Checks.checkIndex(1);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PlaybackParameters other = (PlaybackParameters) o;
        return this.speed == other.speed && this.pitch == other.pitch;
    }

    @Override
    public final int hashCode() {
        // Combines the raw float bits as 31 * (bits(speed) + 527) + bits(pitch).
        return (((Float.floatToRawIntBits(this.speed) + 527) * 31) + Float.floatToRawIntBits(this.pitch));
    }

    @Override
    public final String toString() {
        Object[] args = {Float.valueOf(this.speed), Float.valueOf(this.pitch)};
        String tag = Checks.TAG;
        // Prints two decimals in Locale.US, so DEFAULT shows speed=1.00, pitch=1.00 regardless of
        // the device locale.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
    }

    public PlaybackParameters(float speed, float pitch) {
        // The conditions speed > 0 and pitch > 0 are passed to ArgumentChecks.checkArgument before
        // any field is set; NaN fails both comparisons.
        ArgumentChecks.checkArgument(speed > 0.0f);
        ArgumentChecks.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed per thousand, rounded: 1.5 gives 1500 and 0.3333 gives 333.
        this.scaledUsPerMs = Math.round(speed * 1000.0f);
    }
}
