/*
 * Pairs CartDependencies with the local ReservationCleaner for clearing reservations.
 */
package app.cart5

import app.booking.store.ReservationCleaner

class ReservationClearer(
    val clearRemoteReservation: CartDependencies,
    val clearLocalReservation: ReservationCleaner,
)
