package seatreservation2

import app.cart3.Cart

/** The offer took the selected seat; the vehicle view checks its cell. */
class SeatSelectedEvent(val cart: Cart, val seatIndex: Int) : SeatReservationError()

/** The offer dropped the seat; the vehicle view unchecks its cell. */
class SeatDeselectedEvent(val cart: Cart, val seatIndex: Int) : SeatReservationError()

/** The cart expired while a seat was being changed. */
object CartExpiredEvent : SeatReservationError()

/** Every passenger of the trip already has a seat. */
object MaxSeatsEvent : SeatReservationError()
