package app.core

/** Asked before a new widget is stored: false rejects it. */
fun interface AddItemCallback {
    fun item(): Boolean
}
