package app.core

import android.content.SharedPreferences
import java.util.concurrent.CopyOnWriteArrayList

/** The launcher's settings, kept in SharedPreferences; its observers hear of every change. */
class PreferenceStore(private val prefs: SharedPreferences) {
    val observers = Observers()

    /** Null while the key is unset. */
    fun getBoolean(key: String): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else null

    inner class Observers : SharedPreferences.OnSharedPreferenceChangeListener {
        private val list = CopyOnWriteArrayList<PreferenceObserver>()

        init {
            prefs.registerOnSharedPreferenceChangeListener(this)
        }

        fun register(observer: PreferenceObserver) {
            list.add(observer)
        }

        override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) = list.forEach { it.loadPreferences() }
    }
}
