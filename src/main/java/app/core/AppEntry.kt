package app.core

/** A row of the apps table. */
internal data class AppEntry(val packageName: String, val className: String, val userKey: Long, val flags: Int, val lastUsed: Long)
