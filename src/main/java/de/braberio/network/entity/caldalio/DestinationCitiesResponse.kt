package de.braberio.network.entity.caldalio

import uc.Json
import uc.JsonClass

/**
 * The JSON key is "result"; an empty array yields an empty list, not an error.
 */
@JsonClass(generateAdapter = true)
internal data class DestinationCitiesResponse(
    @Json(name = "result")
    val cityResults: List<RemoteCity>,
)
