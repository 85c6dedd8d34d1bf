/*
 * Manages app widget IDs for the launcher: it allocates and binds them, runs provider
 * configuration, stores widget entities through the service dispatcher, and answers size and
 * provider queries. Hosts arrive through addHost as weak references, and every ID operation goes
 * to the most recently added host that is still alive. createWidget runs allocate, then optional
 * configure, then the callback check, then entity load, and it releases the ID when a
 * WidgetCreationException escapes any of those steps. Provider sizes are cached per widget ID and
 * dropped when that ID is released.
 */
package app.core

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.os.Bundle
import android.os.TransactionTooLargeException
import android.util.SparseArray
import android.view.View
import dralalio.launcher.R
import dralalio.launcher.backup.widgets.BackupWidgets
import dralalio.launcher.util.exception.EntityException
import dralalio.launcher.widget.UserCanceledWidgetCreationException
import dralalio.launcher.widget.WidgetCreationException
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppWidgetHostManager(
    backupComponents: BackupComponents,
    @JvmField val context: Context,
    private val profileProvider: UserResolver,
    private val activityLauncher: ActivityLauncher,
    private val scope: CoroutineScope,
    private val dispatcher: ServiceKey,
    private val widgetStore: WidgetStore,
    private val database: WidgetDatabase,
    private val preferences: PreferenceStore
) : WidgetRefresher, PreferenceObserver, WidgetHostOwner {
    @JvmField val backupWidgets = BackupWidgets(
        backupComponents.clearWidgets, backupComponents.allocate,
        backupComponents.load, backupComponents.loadPrefs,
        backupComponents.refresh, backupComponents.findProvider,
        backupComponents.installedProviders, this
    )
    /**
     * Weak references let hosts be collected; getCurrentHost skips entries whose host is gone.
     */
    private val hostReferences = arrayListOf<WeakReference<LauncherAppWidgetHost>>()
    @JvmField val appWidgetManager = AppWidgetManager.getInstance(context)
    private val throttle = Throttle(9)
    private val queue = WidgetQueue()

    /**
     * Keyed by appWidgetId. getWidgetSize fills it and releaseWidgetId removes entries, so a freed
     * ID never returns a stale size.
     */
    @JvmField val providerCache = SparseArray<WidgetSize>()
    /**
     * A missing preference (null) means false; loadPreferences re-reads it the same way when
     * preferences change.
     */
    @JvmField var useViewContext = preferences.getBoolean("widgets_use_view_context") ?: false

    init {
        // Registering here means preference changes reach loadPreferences from construction
        // onward.
        preferences.observers.register(this)
    }

    override fun addHost(host: LauncherAppWidgetHost) {
        hostReferences.add(WeakReference(host))
    }

    override fun refreshWidgets() {
        // Refreshes are queued rather than run inline.
        queue.enqueue(RefreshRequest(20))
    }

    override fun loadPreferences() {
        useViewContext = preferences.getBoolean("widgets_use_view_context") ?: false
    }

    suspend fun createWidget(
        info: AppWidgetProviderInfo, inBackup: Boolean,
        backupOptions: Bundle?, allowConfigure: Boolean, callback: AddItemCallback?
    ): WidgetItem {
        // Allocation sits outside the try because allocateWidgetId releases its own ID on failure.
        val widgetId = allocateWidgetId(info, backupOptions)
        try {
            if (allowConfigure && WidgetSupport.needsConfigure(info)) {
                configureWidget(widgetId)
            }
            // If the callback rejects the item, creation aborts with code 3, and the catch below
            // frees the already bound ID.
            if (callback != null && !callback.item()) throw WidgetCreationException(null, null, 3)
            return loadWidgetEntity(widgetId, info, inBackup)
        } catch (e: WidgetCreationException) {
            // Only WidgetCreationException triggers the release here; any other exception type
            // propagates and leaves the ID allocated.
            releaseWidgetId(widgetId)
            throw e
        }
    }

    fun releaseWidgetId(widgetId: Int) {
        // -1 marks "no ID" and is ignored. With no live host, only the cached size is dropped.
        if (widgetId != -1) {
            getCurrentHost()?.deleteAppWidgetId(widgetId)
            providerCache.remove(widgetId)
        }
    }

    private suspend fun allocateWidgetId(info: AppWidgetProviderInfo, options: Bundle?): Int {
        val manager = appWidgetManager
                ?: throw WidgetCreationException("AppWidgetManager is null", null, 2)
        val targetComponent = info.provider
        val profile = info.profile
        val id = getCurrentHost()?.allocateAppWidgetId()
                ?: throw WidgetCreationException("Couldn't allocate ID", null, 2)
        // First tries a silent bind. If the system refuses, the user is asked through the bind
        // activity with request code 5398.
        if (manager.bindAppWidgetIdIfAllowed(id, profile, targetComponent, options)) return id
        // Binding was not allowed silently, so ask the user for permission.
        val bindIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, targetComponent)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, profile)
        try {
            val result = activityLauncher.launchForResult(bindIntent, 5398)
            // A null result also counts as refusal, because null?.resultCode never equals
            // RESULT_OK.
            if (result?.resultCode != Activity.RESULT_OK) {
                releaseWidgetId(id)
                throw UserCanceledWidgetCreationException(0)
            }
        } catch (e: ActivityNotFoundException) {
            releaseWidgetId(id)
            // A device without a bind activity fails with code 1 after the ID is freed.
            throw WidgetCreationException(null, e, 1)
        }
        return id
    }

    internal fun clearDanglingWidgets() {
        val host = getCurrentHost()
        if (host == null) {
            AppLog.warn("AppWidgetHost was null when trying to clear dangling widgetIds.")
            return
        }
        // IDs the service knows about. Any ID the host still holds outside this list is deleted as
        // dangling.
        val widgetIds = dispatcher.listWidgets().map { it.appWidgetId }
        host.appWidgetIds.forEach {
            if (it !in widgetIds) host.deleteAppWidgetId(it)
        }
    }

    fun restoreWidget(item: WidgetItem) {
        // Restoration runs on the coroutine scope, so the caller returns before it finishes.
        scope.launch { backupWidgets.restoreWidget(this@AppWidgetHostManager, item) }
    }

    private suspend fun configureWidget(widgetId: Int) {
        val host = getCurrentHost() ?: throw WidgetCreationException(null, null, 3)
        val info = appWidgetManager?.getAppWidgetInfo(widgetId)
                ?: throw WidgetCreationException(null, null, 3)
        val options = WidgetOptions.create(context, null)
        try {
            // Providers matching either ConfigureTargets entry get an explicit configure intent in
            // a fresh task without history. That path launches and returns without waiting for a
            // result.
            if (info.provider == ConfigureTargets.first || info.provider == ConfigureTargets.second) {
                val configureIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .setComponent(ConfigureTargets.component)
                configureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                configureIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                configureIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                activityLauncher.launchIntent(configureIntent, 5397, options)
            } else {
                val activity = activityLauncher.awaitActivity().get()
                        ?: throw WidgetCreationException(null, null, 3)
                // Other providers go through the host's own configure flow under request code
                // 5397, and awaitResult waits for that same code.
                host.startAppWidgetConfigureActivityForResult(
                  activity,
                  widgetId,
                  0,
                  5397,
                  options
                )
                val result = activityLauncher.awaitResult(5397)
                if (result?.resultCode != Activity.RESULT_OK) throw UserCanceledWidgetCreationException(0)
            }
        } catch (e: WidgetCreationException) {
            // Existing WidgetCreationExceptions are rethrown unchanged so their codes survive.
            // Anything else is wrapped with code 1.
            throw e
        } catch (e: Exception) {
            throw WidgetCreationException(null, e, 1)
        }
    }

    fun getWidgetSize(item: WidgetItem): WidgetSize {
        val widgetId = item.appWidgetId
        // A cache hit skips both provider lookups.
        providerCache.get(widgetId)?.let { return it }
        var info = appWidgetManager?.getAppWidgetInfo(widgetId)
        if (info == null) {
            // If the bound ID has no provider info, this falls back to searching installed
            // providers for the item's component.
            info = findProviderInfo(item.iconPackRef)
        }
        if (info == null) {
            // No provider info available: fall back to default dimensions without caching.
            val height = Dimens.px(context, R.dimen.widget_virtual_cell_height)
            val width = Dimens.px(context, R.dimen.widget_min_resize_width)
            val maxHeight = Dimens.px(
              context,
              if (item.isPopup()) R.dimen.widget_max_resize_height_popup else R.dimen.widget_max_resize_height_home
            )
            // Minimum height and width come from fixed dimens. The height range runs from the
            // virtual cell height to a popup-specific or home-specific maximum.
            return WidgetSize(height, width, SizeRange(height, maxHeight, 1))
        }
        val size = WidgetSupport.sizeFor(info, context, item.isPopup())
        providerCache.put(widgetId, size)
        return size
    }

    suspend fun loadWidgetEntity(
        widgetId: Int,
        info: AppWidgetProviderInfo,
        inBackup: Boolean
    ): WidgetItem {
        // Rejects -1 with IllegalArgumentException before any service call is made.
        require(widgetId != -1) { "id invalid" }
        return try {
            // Runs inside service call 17. Only EntityException and SQLException become
            // WidgetCreationException (code 1); other failures propagate as they are.
            dispatcher.callService(17) {
                loadWidgetEntity(widgetId, info, this@AppWidgetHostManager, inBackup)
            }
        } catch (e: EntityException) {
            throw WidgetCreationException(null, e, 1)
        } catch (e: SQLException) {
            throw WidgetCreationException(null, e, 1)
        }
    }

    fun findProviderInfo(ref: IconPackRef): AppWidgetProviderInfo? {
        // Narrows the query to the component's package and user, then matches the exact component.
        val filter = ProviderFilter(
          ref.component.packageName,
          ref.user
        )
        return getInstalledProviders(filter)
          .find { ref.component == it.provider }
    }

    fun getCurrentHost(): LauncherAppWidgetHost? {
        if (hostReferences.isNotEmpty()) {
            // Walks newest to oldest, so the latest registered live host wins.
            for (i in hostReferences.indices.reversed()) {
                hostReferences[i].get()?.let { return it }
            }
        }
        return null
    }

    suspend fun queryServiceList(list: List<WidgetItem>, block: (WidgetList) -> Unit) =
        dispatcher.callService(18) { updateWidgets(list, block) }

    fun getInstalledProviders(
        filter: ProviderFilter? = null,
        filterHidden: Boolean = false
    ): List<AppWidgetProviderInfo> {
        var providers = emptyList<AppWidgetProviderInfo>()
        if (appWidgetManager != null) {
            try {
                // With no filter, providers from every profile are concatenated in profile order.
                providers = if (filter == null) {
                    profileProvider.getProfiles()
                            .fold(mutableListOf<AppWidgetProviderInfo>()) { list, p ->
                                list.addAll(
                                        appWidgetManager.getInstalledProvidersForProfile(
                                                p
                                        )
                                )
                                list
                            }
                } else {
                    val user = filter.user
                    // Uses the per-package query where supported. Otherwise it queries the whole
                    // profile and keeps only matching packages.
                    if (BuildFlags.supportsPackageQuery) {
                        appWidgetManager.getInstalledProvidersForPackage(
                                filter.packageName,
                                user
                        )
                    } else {
                        appWidgetManager.getInstalledProvidersForProfile(user).toMutableList()
                                .apply { retainAll { it.provider.packageName == filter.packageName } }
                    }
                }
            } catch (e: TransactionTooLargeException) {
            }
        }
        // The vendor checks are computed once per call, not per provider.
        val isHuawei = Manufacturer.matches("huawei")
        // EMUI builds are detected through the ro.build.version.emui system property.
        val isHuaweiOreo = if (isHuawei) {
            var emuiVersion: String?
            try {
                emuiVersion = Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String::class.java)
                        .invoke(null, "ro.build.version.emui") as String?
                if (emuiVersion == null || emuiVersion.isEmpty()) emuiVersion = ""
            } catch (e: Exception) {
                emuiVersion = null
                ErrorReporter.report(e)
            }
            // True when the property is non-empty or could not be read at all (null after an
            // exception). An empty string gives false.
            emuiVersion == null || emuiVersion.isNotEmpty()
        } else false
        val isHonor = Manufacturer.matches("honor")
        return providers.filter {
            // Drops providers hidden from the picker and vendor-specific widgets.
            val excluded = if (!filterHidden || !BuildFlags.supportsWidgetFeatures || (it.widgetFeatures and AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) != AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) {
                // A provider is dropped when filterHidden is set, widget features are supported,
                // and its hide-from-picker bit is set. Otherwise the vendor rules apply: on an
                // EMUI device, "com.android.clock" is dropped.
                val packageName = it.provider.packageName
                if (isHuaweiOreo) {
                    packageName.contains("huawei", ignoreCase = true) || packageName.startsWith("com.android.")
                } else if (isHonor) {
                    // On Honor devices, any package containing "honor" in any letter case is
                    // dropped.
                    packageName.contains("honor", ignoreCase = true)
                } else {
                    false
                }
            } else {
                true
            }
            !excluded
        }
    }

    companion object {
        @JvmStatic
        fun showView(
            renderer: WidgetRenderer,
            item: WidgetItem?,
            holder: WidgetViewHolder
        ) {
            // Binding comes before getView so the view that is shown already reflects the item.
            // The view is made visible and focusable before onShown is called.
            renderer.bind(item, holder)
            val view = renderer.getView()
            view.visibility = View.VISIBLE
            view.isFocusable = true
            renderer.onShown()
        }
    }
}
