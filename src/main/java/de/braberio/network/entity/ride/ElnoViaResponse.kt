/*
 * Holds one ride's uuid, RemoteCoordinates, target stop uuid and vehicle type, read by Moshi from
 * the snake_case keys in the @Json annotations.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.braberio.network.entity.RemoteCoordinates

@JsonClass(generateAdapter = true)
data class ElnoViaResponse(
    @Json(name = "ride_uuid") val rideUuid: String,
    @Json(name = "coordinates") val coordinates: RemoteCoordinates,
    @Json(name = "to_stop_uuid") val toStopUuid: String,
    @Json(name = "vehicle_type") val vehicleType: String
)
