/*
 * Robolectric tests of CheckAppsChangedTask, which compares the apps table with launcher
 * activities across user profiles. The result sorts keys into upserts, disable, hide and remove,
 * with complete showing whether every row could be judged. setUp registers the main and work
 * profiles, keeping their serial numbers because rows and keys store serials rather than handles.
 * It also sets the last database update time to 1000, which package update times are measured
 * against.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.content.pm.*
import android.os.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class CheckAppsChangedTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val me = Process.myUserHandle()
    private val work = UserHandle.of(10)
    private val day = 86_400_000L
    private var main = 0L
    private var wk = 0L
    private lateinit var ctx: LauncherContext

    @Before
    fun setUp() {
        // addUserProfile returns the serial number used in rows and keys.
        shadowOf(app.getSystemService(UserManager::class.java)).run { main = addUserProfile(me); wk = addUserProfile(work) }
        ctx = LauncherContext(app, UserResolver(app), AppDao(AppDatabase(app)))
        ctx.prefs.edit().putLong(Preferences.KEY_LAST_UPDATED_DB_TIME, 1000L).commit()
    }

    private fun activity(pkg: String, user: UserHandle) {
        val info = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
        val internal = LauncherActivityInfoInternal(info, IncrementalStatesInfo(false, 1f, 0L), user)
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(user, ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java, from(Context::class.java, app), from(LauncherActivityInfoInternal::class.java, internal)))
    }

    private fun pkg(name: String, updated: Long) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = name; lastUpdateTime = updated; applicationInfo = ApplicationInfo() })

    /**
     * Columns in table order: package, class, user serial, flags, last used time.
     */
    private fun row(pkg: String, user: Long, flags: Int = 0, lastUsed: Long = 0L) = ctx.appDao.database.writableDatabase
        .execSQL("INSERT INTO apps VALUES (?, ?, ?, ?, ?)", arrayOf<Any>(pkg, "$pkg.Main", user, flags, lastUsed))

    private fun key(pkg: String, user: Long) = AppKey(ComponentName(pkg, "$pkg.Main"), user)

    /**
     * runBlocking supplies the scope that execute runs in.
     */
    private fun scan() = runBlocking { CheckAppsChangedTask(ctx).execute(this) }

    @Test
    fun scanComparesDatabaseWithActivitiesOfEveryProfile() {
        // Package a was updated at 500, before the stored 1000, so its main-profile row is left
        // alone. Its work-profile activity has no row and becomes an upsert.
        pkg("a", 500L); activity("a", me); activity("a", work)
        // Updated at 2000, after 1000, so b's row is upserted.
        pkg("b", 2000L); activity("b", me)
        activity("c", me)
        // "gone" has a row but no activity, so it is disabled.
        row("a", main); row("b", main); row("c", main); row("gone", main)

        val result = scan()
        assertEquals(setOf(key("a", wk), key("b", main), key("c", main)), result.upserts)
        assertEquals(setOf(key("gone", main)), result.disable)
        assertTrue(result.hide.isEmpty() && result.remove.isEmpty() && result.complete)
        // The one summary line that starts with the upserts also names the disabled entry.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("CheckAppsChangedTask: upsert=") && "gone" in it.msg })
    }

    @Test
    fun missingEntriesFollowTheirFlags() {
        // Storage must be mounted for rows flagged 0x2 to be judged at all.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val now = System.currentTimeMillis()
        // For 0x100 rows, last use 4 days ago lands in hide, while 2 days ago lands in no set.
        row("hide.old", main, 0x100, now - 4 * day); row("hide.new", main, 0x100, now - 2 * day)
        row("both", main, 0x300, now - 4 * day)
        // For 0x200 rows the split lies between 13 and 15 days; the 13-day row appears in no set.
        row("remove.old", main, 0x200, now - 15 * day); row("remove.new", main, 0x200, now - 13 * day)
        row("other", main, 0x1, now); row("storage", main, 0x2, now)

        val result = scan()
        // A 0x300 row last used 4 days ago is hidden and not removed.
        assertEquals(setOf(key("hide.old", main), key("both", main)), result.hide)
        assertEquals(setOf(key("remove.old", main)), result.remove)
        assertEquals(setOf(key("other", main), key("storage", main)), result.disable)
        assertTrue(result.upserts.isEmpty() && result.complete)
    }

    @Test
    fun storageEntriesAreSkippedWhileStorageIsNotReady() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        row("storage", main, 0x2); row("storage.hidden", main, 0x102); row("other", wk)

        val result = scan()
        // Skipped storage rows mark the scan incomplete, while the other rows are still judged.
        assertFalse(result.complete)
        assertEquals(setOf(key("other", wk)), result.disable)
        // Even the 0x102 row, whose last use is at time 0, is not hidden while storage is unready.
        assertTrue(result.hide.isEmpty())
    }
}
