/*
 * Holds the preference key for the last database update time.
 */
package app.core

internal object Preferences {
    const val KEY_LAST_UPDATED_DB_TIME = "dralalio.launcher.key.LAST_UPDATED_DB_TIME"
}
