/*
 * Pairs a destination's numeric id with its name; both keys are required.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePassengerDestination(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String
)
