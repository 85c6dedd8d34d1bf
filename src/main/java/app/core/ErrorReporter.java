package app.core;

import android.util.Log;

/** Records caught errors in the device log; nothing leaves the device. */
public final class ErrorReporter {
    public static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.e(TAG, "Reported error", error);
    }
}
