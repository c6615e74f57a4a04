/*
 * Holds one trip's uid, its two endpoints, the departure time and the passenger list. Every field
 * is non-null, and the @Json names give the keys that LocalPassengerTripJsonAdapter reads and
 * writes.
 */
package de.braberio.storage.entity.passenger

import de.braberio.storage.entity.LocalFlixDateTime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LocalPassengerTrip(
    @Json(name = "real_trip_uid") val tripUid: String,
    @Json(name = "from") val from: LocalPassengerDestination,
    @Json(name = "to") val to: LocalPassengerDestination,
    @Json(name = "departure") val departure: LocalFlixDateTime,
    @Json(name = "passengers") val passengers: List<LocalPassenger>
)
