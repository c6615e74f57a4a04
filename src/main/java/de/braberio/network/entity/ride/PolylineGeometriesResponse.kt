package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Route of a ride between two stations (GET /gis/v1/ride/{ride_uuid}/route): one encoded polyline
 * for each segment, in ride order.
 */
@JsonClass(generateAdapter = true)
data class PolylineGeometriesResponse(
    @Json(name = "segments") val segments: List<RemotePolylineSegment>
)
