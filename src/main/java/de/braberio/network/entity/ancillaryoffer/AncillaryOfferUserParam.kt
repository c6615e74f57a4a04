/*
 * Pairs a purchase index with a list of seat entries, read from purchase_index and seats.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AncillaryOfferUserParam(@Json(name = "purchase_index") val purchaseIndex: Int,
                                   @Json(name = "seats") val seats: List<RemoteRequestSeat>)
