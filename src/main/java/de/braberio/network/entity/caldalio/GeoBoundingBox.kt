/*
 * Pairs two required coordinate points, read from the JSON keys top_left and bottom_right.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoBoundingBox(
    @Json(name = "top_left")
    val topLeft: RemoteCoordinates,
    @Json(name = "bottom_right")
    val bottomRight: RemoteCoordinates,
)
