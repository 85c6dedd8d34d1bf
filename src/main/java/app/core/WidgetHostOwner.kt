package app.core

/** Owns the LauncherAppWidgetHosts: each adds itself when made, and the latest live one serves. */
interface WidgetHostOwner : WidgetHost {
    fun addHost(host: LauncherAppWidgetHost)
}
