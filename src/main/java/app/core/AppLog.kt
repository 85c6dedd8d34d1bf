/*
 * Writes warnings to the Android log under the tag Launcher.
 */
package app.core

import android.util.Log

object AppLog {
    fun warn(message: String) {
        Log.w("Launcher", message)
    }
}
