package app.core

/** A widget's height and least width in px, and the heights it may be resized to. */
data class WidgetSize(val height: Int, val minWidth: Int, val heights: SizeRange)
