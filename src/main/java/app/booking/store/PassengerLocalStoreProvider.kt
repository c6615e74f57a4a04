package app.booking.store

import app.booking2.OptionsLoader
import app.passenger3.LookupStatus

/**
 * Whether the stored passenger form is the Turkish one (the consents' TR area).
 */
class PassengerLocalStoreProvider(val passengerLocalStore: OptionsLoader) {
    operator fun invoke(): Boolean = passengerLocalStore.getDisplayMode() == LookupStatus.TURKEY
}
