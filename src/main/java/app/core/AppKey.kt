package app.core

import android.content.ComponentName

/** An activity in one user profile. */
internal data class AppKey(val component: ComponentName, val userKey: Long)
