/*
 * Groups trip metadata with the luggage, bulky luggage and seat offers, each of them nullable.
 */
package app.ancillary2

import app.trip2.AncillaryMetadata

data class AncillaryOfferData(
        val metadata: AncillaryMetadata?,
        val additionalLuggage: AncillaryOffer?,
        val bulkyLuggage: AncillaryOffer?,
        val seatReservation: AncillaryOffer?)
