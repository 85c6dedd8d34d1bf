package app.core

/** App launches counted by a usage survey taken at [time]. */
data class Survey(val time: Long, val launches: Map<String, Int>)
