package app.core

import dralalio.launcher.backup.widgets.WidgetBackup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The job a WidgetViewHolder launches to restore item through backup (Java's lambda form: no completion yet, label 0). */
class BackupWidgetJob(
    private val backup: WidgetBackup,
    private val item: WidgetItem,
    completion: Continuation<Unit>?,
    label: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = backup.restoreWidget(backup.hostManager, item)
}
