/*
 * Compares the stored app entries with the activities the launcher reports now, and sorts their
 * keys into sets to upsert, remove, disable or hide. Each current activity starts out as an
 * upsert, and a matched entry that needs no update is taken back out of that set. A stored entry
 * with no current activity is hidden or removed once its last use is older than a cutoff,
 * depending on its flag bits, and is disabled otherwise. A lazily started storage check can hold
 * back flagged entries, and this marks the result incomplete.
 */
package app.core

import android.content.ComponentName
import android.content.pm.LauncherActivityInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

internal class CheckAppsChangedTask(private val context: LauncherContext) {

    suspend fun execute(scope: CoroutineScope): AppChangeResult {
        val userResolver = context.userResolver
        val pm = context.appContext.packageManager
        // Started only when a missing entry needs it, cancelled once the scan is done.
        val checkQuery = scope.async(start = CoroutineStart.LAZY) {
            context.isPackageStorageReady()
        }
        // Defaults to 0 when the time was never stored, and is passed on to needsUpdate.
        val lastUpdate = context.prefs.getLong(Preferences.KEY_LAST_UPDATED_DB_TIME, 0L)
        val accepted = DbCalls.perform(context.appDao.database, true, false) { connection ->
            AppEntryQueries.selectAll(connection)
        }
        val data = context.launcherApps.getAllActivities()
        val pkgMap = HashMap<AppKey, LauncherActivityInfo>(data.size)
        val profiles = userResolver.snapshot()
        val upserts = HashSet<AppKey>()
        val remove = HashSet<AppKey>()
        val disable = HashSet<AppKey>()
        val hide = HashSet<AppKey>()
        val now = System.currentTimeMillis()

        // 3 days
        val hideCutoff = now - 259_200_000L
        // 14 days
        val removeCutoff = now - 1_209_600_000L
        // An activity with no stored entry is never removed from upserts, so it ends up being
        // added.
        for (info in data) {
            val key = AppKey(info.componentName, userResolver.keyOf(info.user))
            upserts.add(key)
            pkgMap[key] = info
        }
        // Stays true unless some entry is held back.
        var complete = true
        for (entry in accepted) {
            val key = AppKey(
                ComponentName(entry.packageName, entry.className),
                entry.userKey
            )
            val info = pkgMap[key]
            if (info == null) {
                // Entries flagged 2 are only judged once the lazy check confirms it is safe
                if ((entry.flags and 2) == 2 && !checkQuery.await()) {
                    // A held-back entry is left out of all four sets, so it is neither disabled
                    // nor removed this time.
                    complete = false
                    continue
                }
                // Bit 0x100 is checked before 0x200. For example, an entry last used five days ago
                // is hidden if 0x100 is set, but with only 0x200 set it is newer than the 14-day
                // cutoff and lands in no set.
                if ((entry.flags and 0x100) == 0x100) {
                    if (hideCutoff > entry.lastUsed) {
                        hide.add(key)
                    }
                } else if ((entry.flags and 0x200) == 0x200) {
                    if (removeCutoff > entry.lastUsed) {
                        remove.add(key)
                    }
                } else {
                    disable.add(key)
                }
            } else {
                // If no package info is found, the key stays in upserts.
                val packageInfo = PackageUtils.findPackageInfo(pm, entry.packageName)
                if (packageInfo != null) {
                    if (!LauncherContext.needsUpdate(
                            info,
                            entry,
                            packageInfo,
                            info.user,
                            profiles,
                            lastUpdate,
                            false
                        )
                    ) {
                        upserts.remove(key)
                    }
                }
            }
        }
        // Cancelling a lazy job that never started is harmless, and any awaited result has already
        // been read.
        checkQuery.cancel(null)
        LogSink.log(
            "CheckAppsChangedTask: upsert=${upserts} disable=${disable} hide=${hide} remove=${remove}"
        )
        return AppChangeResult(
            upserts, remove, disable, hide, complete
        )
    }
}
