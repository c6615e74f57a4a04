/*
 * Holds one stop's required name and uuid, mapped to the same-named JSON keys by Moshi.
 */
package de.braberio.orders.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStationHandoutStop(
    @Json(name = "name") val name: String,
    @Json(name = "uuid") val uuid: String
)
