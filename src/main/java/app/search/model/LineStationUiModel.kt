package app.search.model

/** A station of a line as the trip details show it. */
data class LineStationUiModel(
    val id: String,
    val name: String,
    val time: String,
)
