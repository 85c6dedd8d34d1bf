/*
 * Reads every row of the apps table into AppEntry values.
 */
package app.core

import android.database.sqlite.SQLiteDatabase

internal object AppEntryQueries {
    fun selectAll(db: SQLiteDatabase): List<AppEntry> =
        db.rawQuery("SELECT packageName, className, userKey, flags, lastUsed FROM apps", null).use { c ->
            buildList {
                // Column indexes follow the SELECT order; use closes the cursor even when reading
                // throws.
                while (c.moveToNext()) add(AppEntry(c.getString(0), c.getString(1), c.getLong(2), c.getInt(3), c.getLong(4)))
            }
        }
}
