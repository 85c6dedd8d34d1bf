package app.core

import android.content.Context
import android.os.UserHandle
import android.os.UserManager

/** The device's user profiles and the stable key (serial number) the launcher stores for each. */
class UserResolver(context: Context) {
    private val users = context.getSystemService(UserManager::class.java)!!

    fun snapshot(): List<UserHandle> = users.userProfiles

    fun keyOf(user: UserHandle): Long = users.getSerialNumberForUser(user)

    fun userOf(key: Long): UserHandle? = users.getUserForSerialNumber(key)

    fun getProfiles(): List<UserHandle> = snapshot()
}
