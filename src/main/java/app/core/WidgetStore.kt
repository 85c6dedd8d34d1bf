package app.core

import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentValues
import dralalio.launcher.util.exception.EntityException

/** The widgets on the home screen, kept in the widget database. */
class WidgetStore(private val database: WidgetDatabase, private val users: UserResolver) {
    fun list(): List<WidgetItem> = query(null, null)

    fun find(id: Long): WidgetItem? = query("_id = ?", arrayOf(id.toString())).firstOrNull()

    fun delete(id: Long) {
        database.writableDatabase.delete("widgets", "_id = ?", arrayOf(id.toString()))
    }

    /** Stores the widget just bound to widgetId (flag 0x200 when a restore made it) and returns it as stored. */
    fun loadWidgetEntity(widgetId: Int, info: AppWidgetProviderInfo, host: AppWidgetHostManager, inBackup: Boolean): WidgetItem {
        val row = ContentValues()
        row.put("app_widget_id", widgetId)
        row.put("component", info.provider.flattenToString())
        row.put("user", users.keyOf(info.profile))
        row.put("flags", if (inBackup) 0x200 else 0)
        return find(database.writableDatabase.insert("widgets", null, row))
            ?: throw EntityException("Widget $widgetId was not stored")
    }

    /** Writes the items' widget ids and flags back, then hands block the stored list. */
    fun updateWidgets(list: List<WidgetItem>, block: (WidgetList) -> Unit) {
        for (item in list) {
            val row = ContentValues()
            row.put("app_widget_id", item.appWidgetId)
            row.put("flags", item.flags)
            database.writableDatabase.update("widgets", row, "_id = ?", arrayOf(item.id.toString()))
        }
        block(list())
    }

    private fun query(where: String?, args: Array<String>?): List<WidgetItem> =
        database.readableDatabase.query("widgets", COLUMNS, where, args, null, null, "_id").use { c ->
            buildList {
                while (c.moveToNext()) {
                    val user = c.getLong(3)
                    val ref = IconPackRef(ComponentName.unflattenFromString(c.getString(2)), users.userOf(user))
                    add(WidgetItem(c.getLong(0), c.getInt(1), ref, user, c.getInt(4)))
                }
            }
        }

    private companion object {
        val COLUMNS = arrayOf("_id", "app_widget_id", "component", "user", "flags")
    }
}
