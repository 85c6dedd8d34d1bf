/*
 * Tests UsageSurveyTask: run reads usage events from its start time on, counts ACTIVITY_RESUMED
 * events per package and records a SurveyUsageRecord. The record keeps the pending first-app time
 * and is saved, so a new UsageSurvey reads it back. runSkipped turns an existing record into
 * SurveySkipped.
 */
package app.core

import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import dralalio.launcher.usage.survey.UsageSurvey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsageSurveyTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val survey = UsageSurvey(app)
    private val now = System.currentTimeMillis()

    @Test
    fun runRecordsLaunchesSinceThenFromPending() = runBlocking {
        val stats = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // Mail's two resumes count as 2, the paused maps event is not counted, and the old event
        // at −60 s falls before the −10 s start and is left out.
        stats.addEvent("com.example.mail", now - 5_000, Event.ACTIVITY_RESUMED)
        stats.addEvent("com.example.mail", now - 4_000, Event.ACTIVITY_RESUMED)
        stats.addEvent("com.example.maps", now - 3_000, Event.ACTIVITY_PAUSED)
        stats.addEvent("com.example.old", now - 60_000, Event.ACTIVITY_RESUMED)
        UsageSurveyTask(survey, now - 10_000, SurveyPending(now - 100_000)).run()
        val record = survey.state as SurveyUsageRecord
        assertEquals(now - 100_000, record.firstAppTime)
        assertEquals(mapOf("com.example.mail" to 2), record.result.launches)
        assertEquals(record, UsageSurvey(app).state)
    }

    @Test
    fun nullFetchRecordsNothingFromPendingAndSkippedFromRecord() = runBlocking {
        // With a pending time of 0 and no events, run records nothing.
        UsageSurveyTask(survey, now - 10_000, SurveyPending(0)).run()
        assertNull(survey.state)
        val record = SurveyUsageRecord(7, Survey(500, mapOf("com.example.mail" to 1)))
        survey.record(record)
        // SurveySkipped takes the survey's 500, not the record's 7.
        UsageSurveyTask(survey, now - 10_000, record).runSkipped()
        assertEquals(SurveySkipped(500), survey.state)
    }
}
