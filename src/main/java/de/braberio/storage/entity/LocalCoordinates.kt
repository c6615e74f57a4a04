/*
 * Holds a latitude and longitude pair as doubles, under JSON keys of the same names.
 */
package de.braberio.storage.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalCoordinates(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
)
