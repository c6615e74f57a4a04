package app.booking.store

import app.booking2.OptionsLoader

/**
 * Plain wrapper around the passenger local store with no logic.
 */
class PassengerLocalStoreProvider(val passengerLocalStore: OptionsLoader)
