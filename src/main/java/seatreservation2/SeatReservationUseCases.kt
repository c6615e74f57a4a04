package seatreservation2

import app.cart3.Cart

/**
 * Tells the screen the seats changed. With the updated cart the screen refreshes its tabs and the
 * selection summary; without a cart there is nothing new to show.
 */
fun RefreshSeatsUseCase(seatReservationSharedViewModel: SeatReservationSharedViewModel, cart: Cart? = null) {
    if (cart != null) {
        seatReservationSharedViewModel.post(SeatClicked(cart))
    }
}

/** Blocks back navigation and the screen's controls while a seat change is loading. */
fun SetLoadingUseCase(seatReservationSharedViewModel: SeatReservationSharedViewModel, loading: Boolean) {
    seatReservationSharedViewModel.post(BackBlockedChanged(loading))
    seatReservationSharedViewModel.post(if (loading) InteractionDisabled else InteractionEnabled)
}
