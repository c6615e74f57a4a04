/*
 * Models a coordinate pair read from the required JSON doubles "lat" and "lon".
 */
package de.braberio.network.entity.trip.stationdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteLocation(
	@Json(name = "lat") val latitude: Double,
	@Json(name = "lon") val longitude: Double
)
