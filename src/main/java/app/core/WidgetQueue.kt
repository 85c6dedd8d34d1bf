package app.core

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Runs widget requests on the main thread; a new request replaces a pending one of its kind. */
class WidgetQueue {
    private val handler = Handler(Looper.getMainLooper())

    fun enqueue(request: RefreshRequest) {
        handler.removeMessages(request.what)
        handler.sendMessage(Message.obtain(handler, request).also { it.what = request.what })
    }
}
