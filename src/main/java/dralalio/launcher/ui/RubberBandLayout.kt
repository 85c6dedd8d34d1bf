package dralalio.launcher.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.BandAnimatorImpl

/** Frame whose children stretch out and back like a rubber band. */
class RubberBandLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val bandAnimator = BandAnimatorImpl()
}
