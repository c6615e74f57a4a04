/*
 * Immutable value holding an arrival: order and trip uids, station name and coordinates, expiry in
 * milliseconds, transfer flag.
 */
package analytics3

data class ArrivalNotificationData(
    val orderUid: String,
    val tripUid: String,
    val arrivalStationName: String,
    val arrivalStationLatitude: Double,
    val arrivalStationLongitude: Double,
    val expirationTimeInMillis: Long,
    val isTransfer: Boolean,
)
