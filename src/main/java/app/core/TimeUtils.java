package app.core;

/** Time and argument checks. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** True when at least duration ms have passed since the time since (ms since the epoch). */
    public static boolean elapsedAtLeast(long since, long duration) {
        return System.currentTimeMillis() - since >= duration;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
