package app.core;

import android.os.Build;

/** Checks of the running Android release. */
public final class BuildVersion {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
