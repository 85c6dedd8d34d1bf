/*
 * SQLite helper for apps.db at schema version 1. onCreate makes the apps table, keyed on package,
 * class and user together, with flags and lastUsed defaulting to 0.
 */
package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The apps database: one row per launcher activity and user. */
internal class AppDatabase(context: Context) : SQLiteOpenHelper(context, "apps.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE apps (packageName TEXT NOT NULL, className TEXT NOT NULL, userKey INTEGER NOT NULL, " +
            "flags INTEGER NOT NULL DEFAULT 0, lastUsed INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (packageName, className, userKey))"
    )

    /**
     * With the version still at 1 there is nothing to migrate, so this is empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
