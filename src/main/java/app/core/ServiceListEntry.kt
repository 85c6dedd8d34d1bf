/*
 * Pairs a title string with an Android ServiceInfo, both as read-only properties.
 */
package app.core

import android.content.pm.ServiceInfo

class ServiceListEntry(val title: String, val info: ServiceInfo)
