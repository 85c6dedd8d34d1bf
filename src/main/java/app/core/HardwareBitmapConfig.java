package app.core;

import android.graphics.Bitmap;
import java.util.stream.IntStream;

/** API 26 bitmap config and character streams. */
public final class HardwareBitmapConfig {
    public static Bitmap.Config value() {
        return Bitmap.Config.HARDWARE;
    }

    /** The UTF-16 chars of the sequence. */
    public static IntStream codePointsOfChars(CharSequence sequence) {
        return sequence.chars();
    }

    public static IntStream codePointsOf(CharSequence sequence) {
        return sequence.codePoints();
    }
}
