package ancillary

import app.ancillary2.AncillaryOfferData
import app.ancillary2.Offer
import app.delegate.TripUtils

/** The seat reservation offers of the trip, or null when nothing is offered for seats. */
fun AncillaryOfferData.offersForTrip(tripUid: String): List<Offer>? = TripUtils.getTripItems(this, tripUid)

/** How many seats on the trip leg are already reserved through the trip's premium seat offers. */
fun AncillaryOfferData.reservedSeatCount(tripUid: String, tripLegUid: String): Int =
    TripUtils.countMatchingTravelers(this, tripUid, tripLegUid)
