package legitem

import app.cart3.Cart
import app.trip2.TripLeg
import theme.StringResolver
import trip.reservation.ContextHolder
import trip.reservation.SeatReservationState

/** Builds the seat reservation row of each leg of a cart's trip. */
class TripLegItemUiModelFactory(
    val getLegReservedSeatsText: ContextHolder,
    val getStringFromResId: StringResolver,
) {
    fun create(cart: Cart, tripUid: String, tripLeg: TripLeg, isSeatSelectionEnabled: Boolean) =
        SeatReservationState(cart, tripUid, tripLeg, isSeatSelectionEnabled, getLegReservedSeatsText, getStringFromResId)
}
