package app.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The widget database: one row per widget on the home screen. */
class WidgetDatabase(context: Context) : SQLiteOpenHelper(context, "widgets.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL(
        "CREATE TABLE widgets (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_widget_id INTEGER NOT NULL," +
            " component TEXT NOT NULL, user INTEGER NOT NULL, flags INTEGER NOT NULL)"
    )

    // Version 1 is the only schema so far.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
