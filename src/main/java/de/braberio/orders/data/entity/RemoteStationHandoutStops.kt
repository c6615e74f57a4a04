/*
 * Wraps the required stops list, received under the JSON key stops.
 */
package de.braberio.orders.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStationHandoutStops(
    @Json(name = "stops") val stops: List<RemoteStationHandoutStop>,
)
