package app.core;

import android.util.Log;

/**
 * Debug messages, written to the system log under the tag "DebugLog".
 */
public final class DebugLog {
    public static void write(String message) {
        Log.d("DebugLog", message);
    }
}
