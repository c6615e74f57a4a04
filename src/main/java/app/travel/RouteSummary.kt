package app.travel

/**
 * One station pair of a search's results: how many of its tickets can still be booked and how many
 * are sold out.
 */
data class RouteSummary(
    val availableCount: Int,
    val soldOutCount: Int,
    val departureStationId: String,
    val arrivalStationId: String,
)
