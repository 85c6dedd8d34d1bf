package app.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.UserHandle
import android.preference.PreferenceManager

/** What the installed-apps scan reads: users, preferences, the apps database and LauncherApps. */
internal class LauncherContext(val appContext: Context, val userResolver: UserResolver, val appDao: AppDao) {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    val launcherApps = Activities(appContext.getSystemService(LauncherApps::class.java)!!)

    /** Apps flagged 2 live on shared storage, so they can only be judged gone while it is mounted. */
    fun isPackageStorageReady() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    inner class Activities(private val apps: LauncherApps) {
        fun getAllActivities(): List<LauncherActivityInfo> =
            userResolver.snapshot().flatMap { apps.getActivityList(null, it) }
    }

    companion object {
        /** An entry is current when its package has not changed since the last database update. */
        fun needsUpdate(info: LauncherActivityInfo, entry: AppEntry, pkg: PackageInfo, user: UserHandle,
                        profiles: List<UserHandle>, lastUpdate: Long, force: Boolean) =
            force || user !in profiles || pkg.lastUpdateTime > lastUpdate
    }
}
