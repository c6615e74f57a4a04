/*
 * Holds two required flags, available_nearby_cities and next_available_date in JSON, mapped by a
 * generated Moshi adapter.
 */
package de.braberio.search.ui.searchresult.noresult

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchAlternativesParams(
  @Json(name = "available_nearby_cities") val availableNearbyCities: Boolean,
  @Json(name = "next_available_date") val nextAvailableDate: Boolean
)
