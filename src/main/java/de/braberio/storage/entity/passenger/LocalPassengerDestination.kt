/*
 * Declares a stored passenger destination, with a required numeric id and a required name.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalPassengerDestination(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String
)
