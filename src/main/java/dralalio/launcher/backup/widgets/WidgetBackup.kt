package dralalio.launcher.backup.widgets

import app.core.AppWidgetHostManager
import app.core.WidgetItem
import kotlinx.coroutines.CoroutineScope

/** Restores widgets: the manager it restores through and the scope its jobs run in. */
abstract class WidgetBackup(@JvmField val hostManager: AppWidgetHostManager, @JvmField val scope: CoroutineScope) {
    abstract suspend fun restoreWidget(manager: AppWidgetHostManager, item: WidgetItem)
}
