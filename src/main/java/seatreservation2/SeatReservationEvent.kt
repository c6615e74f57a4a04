package seatreservation2

import app.cart3.Cart

/** What a vehicle tab tells the seat reservation screen through the shared view model. */
sealed class SeatReservationEvent

/** While a seat change is pending, back navigation is blocked. */
class BackBlockedChanged(val isBlocked: Boolean) : SeatReservationEvent()

/** A seat change went through; the screen shows the selection of the updated cart. */
class SeatClicked(val selectedSeats: Cart) : SeatReservationEvent()

object InteractionDisabled : SeatReservationEvent()

object InteractionEnabled : SeatReservationEvent()
