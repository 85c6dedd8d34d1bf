package app.core

/** No survey taken yet; apps have been used since [firstAppTime]. */
data class SurveyPending(val firstAppTime: Long) : SurveyState
