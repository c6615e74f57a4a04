package search.result

/** One route of a search between two stations with its bookable [tickets]. */
data class SearchTrip(
    val departure: SearchTripStation,
    val arrival: SearchTripStation,
    val tickets: List<Ticket>,
    val links: List<Link>,
)
