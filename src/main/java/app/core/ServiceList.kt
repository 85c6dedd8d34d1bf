/*
 * Declares entries(), which returns a list of untyped entry objects.
 */
package app.core

interface ServiceList {
    fun entries(): List<Any>
}
