/*
 * Loads earlier flips by asking its FlipSource once for each load call.
 */
package app.core

class FlipListLoader(private val source: FlipSource) {
    fun load(): List<FlipResult> = source.flips()
}
