/*
 * A destination's id, name and city id; cityId is read from the JSON key "city_id".
 */
package de.braberio.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteDestination(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "city_id") val cityId: Long,
)
