package app.core

/** The last survey taken, for apps used since [firstAppTime]. */
data class SurveyUsageRecord(val firstAppTime: Long, val result: Survey) : SurveyState
