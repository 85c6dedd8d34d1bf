package app.core;

import android.os.Build;

/** Build-time switches; tests may flip them. */
public final class BuildFlags {
    /** Debug builds: the full locale list, ICU formats and the wallpaper id; off in release builds. */
    public static boolean DEBUG = false;
    /** Bundle.deepCopy exists from API 26. */
    public static boolean deepCopy = Build.VERSION.SDK_INT >= 26;
    /** The splash-screen style launch option exists from API 33. */
    public static boolean splashScreen = Build.VERSION.SDK_INT >= 33;
    /** AppWidgetManager.getInstalledProvidersForPackage exists from API 26. */
    public static boolean supportsPackageQuery = Build.VERSION.SDK_INT >= 26;
    /** AppWidgetProviderInfo.widgetFeatures exists from API 28. */
    public static boolean supportsWidgetFeatures = Build.VERSION.SDK_INT >= 28;
}
