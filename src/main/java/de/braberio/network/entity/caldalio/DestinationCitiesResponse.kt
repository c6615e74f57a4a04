/*
 * Wraps the list of cities found under the JSON key result; the list is required.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DestinationCitiesResponse(
    @Json(name = "result")
    val cityResults: List<RemoteCity>,
)
