package app.core

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import dralalio.launcher.R

object WidgetSupport {
    /** A provider with a configure screen is configured before its widget is added. */
    fun needsConfigure(info: AppWidgetProviderInfo) = info.configure != null

    /** The provider's height and least width, and the heights it may take: up to the popup's or home's limit when it resizes vertically. */
    @JvmStatic
    fun sizeFor(info: AppWidgetProviderInfo, context: Context, popup: Boolean): WidgetSize {
        if (info.resizeMode and AppWidgetProviderInfo.RESIZE_VERTICAL == 0) {
            return WidgetSize(info.minHeight, info.minResizeWidth, SizeRange(info.minHeight, info.minHeight, 1))
        }
        val limit = Dimens.px(context, if (popup) R.dimen.widget_max_resize_height_popup else R.dimen.widget_max_resize_height_home)
        return WidgetSize(info.minHeight, info.minResizeWidth, SizeRange(info.minResizeHeight, maxOf(limit, info.minHeight), 1))
    }
}
