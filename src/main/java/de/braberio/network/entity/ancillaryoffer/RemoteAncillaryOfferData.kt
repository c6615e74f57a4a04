/*
 * Groups optional metadata with three optional offer blocks, for additional luggage, bulky luggage
 * and seat reservation; each is null when absent.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAncillaryOfferData(
    @Json(name = "meta") val metadata: RemoteAncillaryMetadata?,
    @Json(name = "luggage_additional") val additionalLuggage: RemoteAncillaryOffer?,
    @Json(name = "luggage_bulky") val bulkyLuggage: RemoteAncillaryOffer?,
    @Json(name = "seat_reservation") val seatReservation: RemoteAncillaryOffer?,
)
