package app.core

/** Access to the launcher's apps database. */
internal class AppDao(val database: AppDatabase)
