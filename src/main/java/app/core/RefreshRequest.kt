package app.core

/** Refreshes every widget view on screen; what is its kind in the WidgetQueue. */
class RefreshRequest(val what: Int) : Runnable {
    override fun run() = AppWidgetView.SHOWN.filter { it.isAttachedToWindow }.forEach { it.refresh() }
}
