/*
 * Holds the JSON "timestamp" number as epochSecond and the "tz" string; neither may be absent.
 */
package de.braberio.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteDateTime(
    @Json(name = "timestamp") val epochSecond: Long,
    @Json(name = "tz") val tz: String,
)
