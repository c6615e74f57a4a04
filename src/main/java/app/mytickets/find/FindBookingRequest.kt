package app.mytickets.find

import n0.G1_2
import n0.J1_2
import r0.W_2

/**
 * Shows the current text of [bookingNumberState] through [ticketApi] with the long duration.
 */
suspend fun findBookingRequest(ticketApi: G1_2, bookingNumberState: W_2) {
    // The state must hold a String; any other value makes the cast throw.
    ticketApi.b.a(
        bookingNumberState.value as String,
        null,
        J1_2.Long
    )
}
