/*
 * Holds an options loader in a public property and adds no behavior.
 */
package app.booking.store

import app.booking2.OptionsLoader

class PassengerLocalStoreHolder2(val passengerLocalStore: OptionsLoader)
