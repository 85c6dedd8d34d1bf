package app.core;

/** Usage events, kept in the device log; nothing is sent anywhere. */
public final class Analytics {
    private Analytics() {
    }

    public static void logReset(ThemeId theme, String reason) {
        DebugLog.write("theme_reset: " + theme.name + (reason == null ? "" : " (" + reason + ")"));
    }
}
