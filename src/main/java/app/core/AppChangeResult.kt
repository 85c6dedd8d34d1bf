/*
 * App keys to upsert, remove, disable or hide, and whether complete.
 */
package app.core

internal data class AppChangeResult(
    val upserts: Set<AppKey>,
    val remove: Set<AppKey>,
    val disable: Set<AppKey>,
    val hide: Set<AppKey>,
    val complete: Boolean
)
