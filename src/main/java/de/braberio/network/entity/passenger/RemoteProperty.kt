/*
 * Holds a required id and label pair, read from and written to JSON.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteProperty(
    @Json(name = "id")
    val id: String,
    @Json(name = "label")
    val label: String
)
