package app.search.model

import app.resource.ids.StringResources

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
}
