/*
 * Tells whether the device maker's name equals the given one, ignoring case.
 */
package app.core

import android.os.Build

object Manufacturer {
    fun matches(name: String) = Build.MANUFACTURER.equals(name, ignoreCase = true)
}
