package app.core

/** Where the usage survey stands. */
sealed interface SurveyState
