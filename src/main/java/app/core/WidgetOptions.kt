package app.core

import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View

/** The options a widget's configure screen opens with: grown from the source view, else faded in. */
object WidgetOptions {
    fun create(context: Context, source: View?): Bundle =
        (source?.let { ActivityOptions.makeScaleUpAnimation(it, 0, 0, it.width, it.height) }
            ?: ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out)).toBundle()
}
