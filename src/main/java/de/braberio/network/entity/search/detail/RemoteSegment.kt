/*
 * Describes one named segment with three optional date strings kept as text; only name is required
 * by the JSON mapping.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSegment(
    @Json(name = "arrival_date") val arrivalDate: String?,
    @Json(name = "date") val date: String?,
    @Json(name = "departure_date") val departureDate: String?,
    @Json(name = "name") val name: String
)
