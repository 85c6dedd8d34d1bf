package app.core

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal object DbCalls {
    /** Runs [block] on the readable or writable database, in a transaction when asked. */
    fun <T> perform(helper: SQLiteOpenHelper, readOnly: Boolean, inTransaction: Boolean, block: (SQLiteDatabase) -> T): T {
        val db = if (readOnly) helper.readableDatabase else helper.writableDatabase
        if (!inTransaction) return block(db)
        db.beginTransaction()
        try {
            return block(db).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }
}
