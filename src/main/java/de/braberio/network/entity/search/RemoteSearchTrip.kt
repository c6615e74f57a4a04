/*
 * Holds one trip search result: required start and end stations and lists of tickets and links,
 * mapped by RemoteSearchTripJsonAdapter.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSearchTrip(
    @Json(name = "from") val from: RemoteSearchTripStation,
    @Json(name = "to") val to: RemoteSearchTripStation,
    @Json(name = "items") val items: List<RemoteTicket>,
    @Json(name = "links") val links: List<RemoteLink>
)
