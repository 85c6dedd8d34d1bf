package app.core

import android.appwidget.AppWidgetProviderInfo

/** The steps BackupWidgets restores a widget with, over the widget store and the manager that restores. */
class BackupComponents(store: WidgetStore) {
    /** Drops the stale item's row, then the host ids no stored widget holds. */
    val clearWidgets: (AppWidgetHostManager, WidgetItem) -> Unit = { manager, item ->
        store.delete(item.id)
        manager.clearDanglingWidgets()
    }

    /** Binds a new id to the provider, asking the user if need be, and stores the widget. */
    val allocate: suspend (AppWidgetHostManager, AppWidgetProviderInfo) -> WidgetItem = { manager, info ->
        manager.createWidget(info, true, null, false, null)
    }

    /** The item's row as stored now; null once it is gone. */
    val load: (WidgetItem) -> WidgetItem? = { store.find(it.id) }
    val loadPrefs: (AppWidgetHostManager) -> Unit = AppWidgetHostManager::loadPreferences
    val refresh: (AppWidgetHostManager) -> Unit = AppWidgetHostManager::refreshWidgets
    val findProvider: (AppWidgetHostManager, IconPackRef) -> AppWidgetProviderInfo? = AppWidgetHostManager::findProviderInfo
    val installedProviders: (AppWidgetHostManager, ProviderFilter) -> List<AppWidgetProviderInfo> = { manager, filter ->
        manager.getInstalledProviders(filter)
    }
}
