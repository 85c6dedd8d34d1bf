package app.core

import android.content.ComponentName

/** The Google app's two search widgets, which are configured through its own customization screen. */
object ConfigureTargets {
    private const val GSA = "com.google.android.googlequicksearchbox"
    val first = ComponentName(GSA, "com.google.android.googlequicksearchbox.SearchWidgetProvider")
    val second = ComponentName(GSA, "com.google.android.apps.gsa.staticplugins.smartspace.widget.SmartspaceWidgetProvider")
    val component = ComponentName(GSA, "com.google.android.apps.gsa.staticplugins.opa.customization.SearchWidgetCustomizationActivity")
}
