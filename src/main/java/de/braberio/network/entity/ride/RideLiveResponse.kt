/*
 * Live state of a ride: uuid, from and to stop uuids, RideStatus and RemoteLiveStop list, mapped
 * by Moshi from the snake_case @Json keys.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ride.RideStatus

@JsonClass(generateAdapter = true)
data class RideLiveResponse(
    @Json(name = "ride_uuid") val rideUuid: String,
    @Json(name = "from_stop_uuid") val fromStopUuid: String,
    @Json(name = "to_stop_uuid") val toStopUuid: String,
    @Json(name = "status") val status: RideStatus,
    @Json(name = "stops") val stops: List<RemoteLiveStop>
)
