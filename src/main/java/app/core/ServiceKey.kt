package app.core

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The widget service: lists the stored widgets and runs calls on the widget store off the main thread. code names the call. */
class ServiceKey(private val store: WidgetStore) {
    fun listWidgets(): List<WidgetItem> = store.list()

    suspend fun <T> callService(code: Int, call: WidgetStore.() -> T): T =
        withContext(Dispatchers.IO + CoroutineName("widget call $code")) { store.call() }
}
