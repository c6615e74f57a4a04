/*
 * Pairs a required reservation id with a required origin string, read and written as JSON by a
 * generated Moshi adapter.
 */
package de.braberio.search.ui.searchresult.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnowPlowAddToCartVariant(
  @Json(name = "reservationId") val reservationId: String,
  @Json(name = "origin") val origin: String
)
