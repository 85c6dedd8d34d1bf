package app.core

/** Reports a broken expectation without stopping the app. */
object Assertions {
    fun report(message: String) = ErrorReporter.report(IllegalStateException(message))
}
