/*
 * Shorthand for a list of WidgetItems, the type updateWidgets' block receives.
 */
package app.core

typealias WidgetList = List<WidgetItem>
