/*
 * Holds a Long named epochSecond under JSON key timestamp, plus a tz string.
 */
package de.braberio.storage.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalFlixDateTime(

    @Json(name = "timestamp")
    val epochSecond: Long,

    @Json(name = "tz")
    val tz: String,
)
