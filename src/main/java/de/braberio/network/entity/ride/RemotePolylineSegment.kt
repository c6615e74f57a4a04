package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One segment of a ride's route: a Google encoded polyline and the number of points it holds.
 */
@JsonClass(generateAdapter = true)
data class RemotePolylineSegment(
    @Json(name = "encoded_polyline") val encodedPolyline: String,
    @Json(name = "point_count") val pointCount: Int
)
