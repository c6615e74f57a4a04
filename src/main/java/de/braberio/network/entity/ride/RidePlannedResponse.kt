/*
 * Planned ride data: uuid, line code, destination_stop_name held as lineLastStop, and the
 * RemoteStop list, read via the @Json keys.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RidePlannedResponse(
    @Json(name = "ride_uuid") val rideUuid: String,
    @Json(name = "line_code") val lineCode: String,
    @Json(name = "destination_stop_name") val lineLastStop: String,
    @Json(name = "stops") val stops: List<RemoteStop>
)
