/*
 * Immutable JSON model with four non-null fields, where stationName maps to the key station_name
 * and the others keep their own names.
 */
package de.braberio.network.entity.search

import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteInterconnectionTransfer(
    @Json(name = "arrival") val arrival: RemoteDateTime,
    @Json(name = "departure") val departure: RemoteDateTime,
    @Json(name = "duration") val duration: RemoteDuration,
    @Json(name = "station_name") val stationName: String
)
