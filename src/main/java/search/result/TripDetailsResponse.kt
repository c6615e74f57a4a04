package search.result

/** A trip's details: one [Itinerary] per leg group. */
data class TripDetailsResponse(
    val itinerary: List<Itinerary>,
)
