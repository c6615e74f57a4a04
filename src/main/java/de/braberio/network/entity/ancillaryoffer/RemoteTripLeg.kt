/*
 * Holds one leg of a trip as read from JSON, mapping each snake_case key to a property; every
 * field is non-null, so an absent or null key is rejected.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTripLeg(
    @Json(name = "ride_uuid") val rideUid: String,
    @Json(name = "from_uuid") val fromUid: String,
    @Json(name = "to_uuid") val toUid: String,
    @Json(name = "trip_leg_uid") val tripLegUid: String,
    @Json(name = "from_city_name") val fromCityName: String,
    @Json(name = "to_city_name") val toCityName: String,
    @Json(name = "trip_leg_index") val tripLegIndex: Int,
)
