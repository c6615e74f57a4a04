/*
 * Moshi-serializable record of one leg: the from, ride and to identifiers, all as strings.
 */
package de.braberio.network.entity.vehiclelayout2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Leg(
    @Json(name = "fromId") val fromId: String,
    @Json(name = "rideId") val rideId: String,
    @Json(name = "toId") val toId: String
)
