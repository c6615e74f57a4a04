/*
 * Describes a carrier by name and two UUID strings, read from the JSON keys fromUuid and toUuid
 * into from and to.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCarrier(
    @Json(name = "name") val name: String,
    @Json(name = "fromUuid") val from: String,
    @Json(name = "toUuid") val to: String
)
