/*
 * Holds one order trip's departure and arrival times in epoch seconds, the arrival station's name
 * and coordinates, and a transfer flag.
 */
package app.orders.model

data class GeofencingConfig(
    val orderUid: String,
    val tripUid: String,
    val departureEpochSec: Long,
    val arrivalEpochSec: Long,
    val arrivalStationName: String,
    val arrivalStationLatitude: Double,
    val arrivalStationLongitude: Double,
    val isTransfer: Boolean,
)
