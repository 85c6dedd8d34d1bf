/*
 * Reads a dimension resource as whole pixels, rounded for the context's density.
 */
package app.core

import android.content.Context

object Dimens {
    fun px(context: Context, id: Int) = context.resources.getDimensionPixelSize(id)
}
