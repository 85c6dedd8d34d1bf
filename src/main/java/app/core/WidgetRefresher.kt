package app.core

/** Brings the widgets on screen up to date. */
interface WidgetRefresher {
    fun refreshWidgets()
}
