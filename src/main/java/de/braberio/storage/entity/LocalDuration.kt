/*
 * Holds an hour count and a minute count as ints, serialized by Moshi.
 */
package de.braberio.storage.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalDuration(
    @Json(name = "hour")
    val hour: Int,
    @Json(name = "minutes")
    val minutes: Int,
)
