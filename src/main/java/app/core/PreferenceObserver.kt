package app.core

/** Rereads its settings when a preference changes. */
interface PreferenceObserver {
    fun loadPreferences()
}
