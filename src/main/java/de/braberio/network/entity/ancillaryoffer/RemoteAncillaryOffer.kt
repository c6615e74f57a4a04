/*
 * Holds one ancillary offer block read from JSON: title, description, a BigDecimal starting price
 * stored under a luggage-specific property name, and its offers.
 */
package de.braberio.network.entity.ancillaryoffer

import java.math.BigDecimal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAncillaryOffer(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "starting_from_price") val luggageStartingFromPrice: BigDecimal,
    @Json(name = "offers") val offers: List<RemoteOffer>,
)
