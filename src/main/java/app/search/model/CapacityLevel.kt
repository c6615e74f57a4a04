package app.search.model

import app.resource.ids.StringResources
import app.resources3.DrawableResources

/** How many seats a trip has left, as the search results show it. */
enum class CapacityLevel {
    LOW,
    MEDIUM,
    HIGH,
    UNAVAILABLE;

    /** The string resource that names this level in a trip's capacity label. */
    fun getCapacityString(): Int = when (this) {
        LOW -> StringResources.search_results_trip_occupancy_low
        MEDIUM -> StringResources.search_results_trip_occupancy_medium
        HIGH, UNAVAILABLE -> StringResources.search_results_trip_occupancy_high
    }

    /** The three seat icons of the capacity row: dark for as many as the trip is full (LOW: all three), the rest light. */
    fun getFirstIcon(): Int = icon(1)

    fun getSecondIcon(): Int = icon(2)

    fun getThirdIcon(): Int = icon(3)

    private fun icon(position: Int): Int {
        val dark = when (this) {
            LOW -> 3
            MEDIUM -> 2
            HIGH -> 1
            UNAVAILABLE -> 0
        }
        return if (position <= dark) DrawableResources.ic_capacity_tundora else DrawableResources.ic_capacity_silver
    }
}
