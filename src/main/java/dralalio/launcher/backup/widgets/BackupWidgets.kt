package dralalio.launcher.backup.widgets

import android.appwidget.AppWidgetProviderInfo
import app.core.AppWidgetHostManager
import app.core.IconPackRef
import app.core.ProviderFilter
import app.core.WidgetItem
import dralalio.launcher.widget.WidgetCreationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Restores a widget whose id lost its provider (after a backup restore or an app update): binds a
 * new id to the provider, stores the widget under it and drops the stale one. The steps come from
 * BackupComponents.
 */
class BackupWidgets(
    private val clearWidgets: (AppWidgetHostManager, WidgetItem) -> Unit,
    private val allocate: suspend (AppWidgetHostManager, AppWidgetProviderInfo) -> WidgetItem,
    private val load: (WidgetItem) -> WidgetItem?,
    private val loadPrefs: (AppWidgetHostManager) -> Unit,
    private val refresh: (AppWidgetHostManager) -> Unit,
    private val findProvider: (AppWidgetHostManager, IconPackRef) -> AppWidgetProviderInfo?,
    private val installedProviders: (AppWidgetHostManager, ProviderFilter) -> List<AppWidgetProviderInfo>,
    hostManager: AppWidgetHostManager
) : WidgetBackup(hostManager, MainScope()) {
    // Restores run one at a time, so a later one sees the row that an earlier one dropped.
    private val mutex = Mutex()

    override suspend fun restoreWidget(manager: AppWidgetHostManager, item: WidgetItem) = mutex.withLock { restore(manager, item) }

    private suspend fun restore(manager: AppWidgetHostManager, item: WidgetItem) {
        // Another holder may have restored the item, and so dropped its row, already.
        if (load(item) == null) return
        // The restored widget is made with the settings as they stand now.
        loadPrefs(manager)
        val ref = item.iconPackRef
        val info = findProvider(manager, ref)
            // After an app update the provider may have another class: the package's only one then.
            ?: installedProviders(manager, ProviderFilter(ref.component.packageName, ref.user)).singleOrNull()
            ?: return
        try {
            allocate(manager, info)
        } catch (e: WidgetCreationException) {
            // Refused or failed: the item stays a placeholder until the next try.
            return
        }
        clearWidgets(manager, item)
        refresh(manager)
    }
}
