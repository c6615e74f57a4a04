/*
 * Status of a ride: uuid, from and to stop uuids and a RideStatus, read by Moshi from the
 * snake_case @Json keys.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ride.RideStatus

@JsonClass(generateAdapter = true)
data class RideStatusResponse(
    @Json(name = "ride_uuid") val rideUuid: String,
    @Json(name = "from_stop_uuid") val fromStopUuid: String,
    @Json(name = "to_stop_uuid") val toStopUuid: String,
    @Json(name = "status") val status: RideStatus
)
