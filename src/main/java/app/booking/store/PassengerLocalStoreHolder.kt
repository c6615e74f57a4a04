/*
 * Holds an OptionsLoader as one read-only property; ReservationCleaner clears the passenger store
 * through it.
 */
package app.booking.store

import app.booking2.OptionsLoader

class PassengerLocalStoreHolder(
    val passengerLocalStore: OptionsLoader
)
