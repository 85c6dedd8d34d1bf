package app.core

/** A due survey found no usage; the last one was taken at [lastSurveyTime]. */
data class SurveySkipped(val lastSurveyTime: Long) : SurveyState
