/*
 * Holds the itinerary list from a trip-details response, read from key "itinerary".
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTripDetailsResponse(
    @Json(name = "itinerary")
    val remoteItinerary: List<RemoteItinerary>
)
