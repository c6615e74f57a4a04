/*
 * Whole hours and minutes, read from the "hour" and "minutes" keys; both are required.
 */
package de.braberio.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteDuration(
    @Json(name = "hour") val hour: Int,
    @Json(name = "minutes") val minutes: Int,
)
