/*
 * Counts app launches from the system's usage events and keeps the survey state in the default
 * shared preferences. The state getter and record mirror each other through a tag under KEY_STATE.
 * Pending keeps the first-app time. Record keeps that time, the survey time and each launch count
 * as an "app=n" string. Skipped keeps only the survey time. A stored record of {a: 2} is written
 * as "a=2" and read back by splitting at the last '='.
 */
package dralalio.launcher.usage.survey

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.preference.PreferenceManager
import app.core.Survey
import app.core.SurveyPending
import app.core.SurveySkipped
import app.core.SurveyState
import app.core.SurveyUsageRecord

/**
 * The getter accepts only the tags "pending", "record" and "skipped" written by record; a missing
 * or other value reads as null.
 */
private const val KEY_STATE = "dralalio.launcher.key.SURVEY_STATE"
private const val KEY_FIRST_APP_TIME = "dralalio.launcher.key.SURVEY_FIRST_APP_TIME"
private const val KEY_LAST_SURVEY_TIME = "dralalio.launcher.key.LAST_SURVEY_TIME"
private const val KEY_LAUNCHES = "dralalio.launcher.key.SURVEY_LAUNCHES"

/** Takes usage surveys from the system's usage stats; keeps the survey state in the app's preferences. */
class UsageSurvey(context: Context) {
    /**
     * Throws at construction if the usage stats service is not available.
     */
    private val usageStats = context.getSystemService(UsageStatsManager::class.java)!!
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /** Launches of each app from [then], but not before [start], to [now]; null when there were none. */
    fun fetch(now: Long, then: Long, start: Long): Survey? {
        // The later bound wins. With then 1000 and start 4000 the query covers 4000 to now.
        val events = usageStats.queryEvents(maxOf(then, start), now)
        val event = UsageEvents.Event()
        val launches = HashMap<String, Int>()
        while (events.getNextEvent(event)) {
            // Only resumes count, one per event. Three resumes of one package give it 3.
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) launches.merge(event.packageName, 1, Int::plus)
        }
        // An empty map becomes null, so a survey object always holds at least one launch.
        return if (launches.isEmpty()) null else Survey(now, launches)
    }

    /** When the last survey was taken; 0 before the first. */
    val lastSurveyTime: Long
        get() = prefs.getLong(KEY_LAST_SURVEY_TIME, 0L)

    /** The state last recorded; null before any. */
    val state: SurveyState?
        get() = when (prefs.getString(KEY_STATE, null)) {
            "pending" -> SurveyPending(prefs.getLong(KEY_FIRST_APP_TIME, 0L))
            "record" -> SurveyUsageRecord(prefs.getLong(KEY_FIRST_APP_TIME, 0L), Survey(lastSurveyTime,
                prefs.getStringSet(KEY_LAUNCHES, emptySet())!!.associate { it.substringBeforeLast('=') to it.substringAfterLast('=').toInt() }))
            "skipped" -> SurveySkipped(lastSurveyTime)
            else -> null
        }

    /**
     * Each branch writes its tag and its own fields only; keys the branch does not touch keep
     * older values, such as launches left behind after switching to skipped.
     */
    fun record(state: SurveyState) {
        val edit = prefs.edit()
        when (state) {
            is SurveyPending -> edit.putString(KEY_STATE, "pending").putLong(KEY_FIRST_APP_TIME, state.firstAppTime)
            is SurveyUsageRecord -> edit.putString(KEY_STATE, "record").putLong(KEY_FIRST_APP_TIME, state.firstAppTime)
                .putLong(KEY_LAST_SURVEY_TIME, state.result.time)
                .putStringSet(KEY_LAUNCHES, state.result.launches.map { (app, n) -> "$app=$n" }.toSet())
            is SurveySkipped -> edit.putString(KEY_STATE, "skipped").putLong(KEY_LAST_SURVEY_TIME, state.lastSurveyTime)
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // read of state sees the new value.
        edit.apply()
    }
}
