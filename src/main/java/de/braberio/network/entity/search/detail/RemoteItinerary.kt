/*
 * Groups an optional segment list with optional carrier details; either may be absent from the
 * JSON.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteItinerary(
    @Json(name = "segments") val remoteSegments: List<RemoteSegment>?,
    @Json(name = "carriers") val carriers: RemoteCarriers?
)
