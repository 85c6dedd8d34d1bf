/*
 * Fetches usage for a survey from a start time held in the current state up to the time given at
 * construction, then records the outcome. run records only when a result comes back, while
 * runSkipped records a skipped marker when there is no result.
 */
package app.core

import dralalio.launcher.usage.survey.UsageSurvey

class UsageSurveyTask(
    private val usageSurvey: UsageSurvey,
    private val then: Long,
    private val state: SurveyState
) {

    suspend fun run() {
        val now = System.currentTimeMillis()
        // The cast throws ClassCastException unless the state is SurveyPending.
        val startTime = (state as SurveyPending).firstAppTime
        val result = usageSurvey.fetch(now, then, startTime)
        if (result != null) {
            usageSurvey.record(SurveyUsageRecord(state.firstAppTime, result))
        }
    }

    suspend fun runSkipped() {
        val now = System.currentTimeMillis()
        val startTime = (state as SurveyUsageRecord).firstAppTime
        val result = usageSurvey.fetch(now, then, startTime)
        val record = if (result != null) {
            SurveyUsageRecord(state.firstAppTime, result)
        } else {
            SurveySkipped(usageSurvey.lastSurveyTime)
        }
        usageSurvey.record(record)
    }
}
