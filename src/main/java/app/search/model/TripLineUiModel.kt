package app.search.model

/** A line of the trip details with its stations. */
data class TripLineUiModel(
    val id: String,
    val name: String,
    val stations: List<LineStationUiModel>,
)
