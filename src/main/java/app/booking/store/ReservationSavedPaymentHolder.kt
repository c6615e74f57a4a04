/*
 * Wraps a ProviderHolder so ReservationCleaner can clear the saved payment id.
 */
package app.booking.store

import app.booking2.ProviderHolder

class ReservationSavedPaymentHolder(
    val reservationSavedPaymentStore: ProviderHolder
)
