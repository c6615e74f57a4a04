/*
 * Holds the arrival and departure platform strings, either of which may be null.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePlatform(
    @Json(name = "arrival")
    val arrival: String?,
    @Json(name = "departure")
    val departure: String?
)
