package app.search.domain

/** A stop of a trip's route: the station's id, name and address, and the time the trip is there. */
data class TripStop(
    val id: String,
    val name: String,
    val time: String,
    val address: String?,
)
