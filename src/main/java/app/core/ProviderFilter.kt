package app.core

import android.os.UserHandle

/** The widget providers of one package in one profile (null: the current one). */
data class ProviderFilter(val packageName: String, val user: UserHandle?)
