/*
 * Holds a latitude and longitude as doubles, read from the JSON keys lat and lon.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCoordinates(
    @Json(name = "lat")
    val latitude: Double,
    @Json(name = "lon")
    val longitude: Double,
)
