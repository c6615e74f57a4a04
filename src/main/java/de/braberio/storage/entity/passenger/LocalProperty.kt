/*
 * Holds an id and label pair; both are required and use the JSON keys id and label.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LocalProperty(
    @Json(name = "id") val id: String,
    @Json(name = "label") val label: String
)
