package app.core

import android.content.Context
import android.graphics.drawable.DrawableWrapper

/** A drawable resource painted in one colour, [tint]. */
class TintedDrawable(context: Context, res: Int) : DrawableWrapper(context.getDrawable(res)) {
    var tint: Int = 0
        @JvmName("applyTint") set(value) {
            field = value
            setTint(value)
        }
}
