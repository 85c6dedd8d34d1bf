/*
 * Writes each message to the info log under the tag Launcher.
 */
package app.core

import android.util.Log

internal object LogSink {
    fun log(message: String) {
        Log.i("Launcher", message)
    }
}
