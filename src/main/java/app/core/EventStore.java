/*
 * Opens the events database at the version passed in. A freshly created database gets one events
 * table of ids and blob payloads.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The events database. */
public final class EventStore extends SQLiteOpenHelper {
    public static final Integer SCHEMA_VERSION = 1;

    public EventStore(Integer schemaVersion, Context context, String name) {
        super(context, name, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted without an _id gets one
        // assigned.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
