/*
 * JSON model that pairs two RemoteNearbyCity objects, under from and to, with an Int read from
 * search_result.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteNearbyConnection(
    @Json(name = "from") val from: RemoteNearbyCity,
    @Json(name = "to") val to: RemoteNearbyCity,
    @Json(name = "search_result") val searchResult: Int
)
