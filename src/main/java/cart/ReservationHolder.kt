package cart

import app.consent.DualStore

/**
 * Holds the reservation store.
 */
class ReservationHolder(val reservationStore: DualStore)
