/*
 * Looks up a package's info with no extra flags, giving null when the package manager cannot find
 * it.
 */
package app.core

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal object PackageUtils {
    fun findPackageInfo(pm: PackageManager, packageName: String): PackageInfo? =
        try { pm.getPackageInfo(packageName, 0) } catch (e: PackageManager.NameNotFoundException) { null }
}
