/*
 * Holds one passenger trip as exchanged as JSON: the trip id, its start and end points, the
 * departure time and the passengers on it.
 */
package de.braberio.network.entity.passenger

import de.braberio.network.entity.RemoteDateTime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so each of the five JSON keys is required when reading.
 */
@JsonClass(generateAdapter = true)
data class RemotePassengerTrip(
    @Json(name = "real_trip_uid")
    val tripUid: String,
    @Json(name = "from")
    val from: RemotePassengerDestination,
    @Json(name = "to")
    val to: RemotePassengerDestination,
    @Json(name = "departure")
    val departure: RemoteDateTime,
    @Json(name = "passengers")
    val passengers: List<RemotePassenger>
)
