package app.search.model

/** A stop of the trip details' route as it is shown. */
data class TripStopUiModel(
    val id: String,
    val name: String,
    val time: String,
    val address: String?,
)
