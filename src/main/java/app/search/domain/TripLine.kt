package app.search.domain

/** A line a trip rides on, with the stations it calls at. */
data class TripLine(
    val id: String,
    val name: String,
    val stations: List<TripStop>,
)
