package ancillary

import app.cart3.Cart
import app.consent.flow2.ConsentRunner
import app.provider.ProviderHolder
import java.math.BigDecimal

/**
 * Tracks which kinds of ancillary the checkout shows for a cart: one display event for the seat
 * reservation, one for luggage (additional or bulky) and one for a donation, each only when the cart
 * offers it.
 */
class AncillaryDisplayTracker(
    val analytics: ConsentRunner,
) {
    operator fun invoke(cart: Cart) {
        val offers = cart.ancillaryOfferData
        if (offers.seatReservation != null) {
            analytics.track(ProviderHolder(ProductType.SEAT_RESERVATION))
        }
        if (offers.additionalLuggage != null || offers.bulkyLuggage != null) {
            analytics.track(ProviderHolder(ProductType.LUGGAGE))
        }
        // The donation card is shown for a strictly positive amount only, as the checkout draws it.
        if (cart.price.donation > BigDecimal.ZERO) {
            analytics.track(ProviderHolder(ProductType.DONATION))
        }
    }
}
