/*
 * Groups a ride's UUID with its from and to station UUIDs.
 */
package app.trip

data class TripLegMetadata(
    val rideUuid: String,
    val fromStationUuid: String,
    val toStationUuid: String
)
