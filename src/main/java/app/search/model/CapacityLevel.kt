package app.search.model

/** How many seats a trip has left, as the search results show it. */
enum class CapacityLevel {
    LOW,
    MEDIUM,
    HIGH,
    UNAVAILABLE,
}
