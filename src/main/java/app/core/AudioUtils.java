package app.core;

/** Track support flags and listener wiring. */
public final class AudioUtils {
    private AudioUtils() {
    }

    /**
     * True when the low three bits of the support flags say handled (4), or exceeds capabilities
     * (3) while that is allowed.
     */
    public static boolean isEnabled(int support, boolean allowExceeding) {
        int masked = support & 7;
        return masked == 4 || (allowExceeding && masked == 3);
    }

    /** Registers the listener on the settings, which tell it of their changes. */
    public static void attach(SettingsHolder settings, ThemeChangeListener listener) {
        settings.addListener(listener);
    }
}
