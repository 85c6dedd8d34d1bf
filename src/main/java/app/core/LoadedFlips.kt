package app.core

import android.content.Context

/** The flips a [FlipRequest] asked for, loaded from [source]. */
class LoadedFlips(val context: Context, val source: FlipSource, val request: FlipRequest, all: List<FlipResult>) {
    val flips: List<FlipResult> = all.takeLast(request.count)
}
