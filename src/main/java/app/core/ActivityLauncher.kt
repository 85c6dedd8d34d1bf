package app.core

import android.app.Activity
import android.app.Instrumentation.ActivityResult
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Starts activities from the attached activity and hands their results to the calls awaiting them.
 * The activity attaches itself and passes each onActivityResult here. Main thread only.
 */
class ActivityLauncher {
    private val current = MutableStateFlow(WeakReference<Activity>(null))
    private val waiting = SparseArray<CompletableDeferred<ActivityResult>>()

    fun attach(activity: Activity?) {
        current.value = WeakReference(activity)
    }

    /** Waits until an activity is attached. */
    suspend fun awaitActivity(): WeakReference<Activity> = current.first { it.get() != null }

    suspend fun launchForResult(intent: Intent, requestCode: Int): ActivityResult? {
        awaitActivity().get()?.startActivityForResult(intent, requestCode) ?: return null
        return awaitResult(requestCode)
    }

    /** Starts the activity without waiting for its result. */
    suspend fun launchIntent(intent: Intent, requestCode: Int, options: Bundle?) {
        awaitActivity().get()?.startActivityForResult(intent, requestCode, options)
    }

    suspend fun awaitResult(requestCode: Int): ActivityResult {
        val result = CompletableDeferred<ActivityResult>()
        waiting.put(requestCode, result)
        return result.await()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        waiting.get(requestCode)?.complete(ActivityResult(resultCode, data))
        waiting.remove(requestCode)
    }
}
