package cart

import app.cart3.Cart
import app.trip2.TripLeg
import app.trip2.TripMetadata

/** Finds a trip and its legs in the cart's ancillary metadata; a missing one throws. */
object CartLookups {
    fun findTrip(cart: Cart, tripUid: String): TripMetadata =
        cart.ancillaryOfferData.metadata!!.trips.first { it.tripUid == tripUid }

    fun findLeg(cart: Cart, tripUid: String, tripLegUid: String): TripLeg =
        findTrip(cart, tripUid).tripLegs.first { it.tripLegUid == tripLegUid }
}
