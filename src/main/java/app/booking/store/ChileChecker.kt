/*
 * Reports whether the display mode from the options loader equals LookupStatus.CHILE.
 */
package app.booking.store

import app.booking2.OptionsLoader
import app.passenger3.LookupStatus

class ChileChecker (val passengerLocalStore: OptionsLoader) {

    fun isChile(): Boolean {
        return passengerLocalStore.getDisplayMode() == LookupStatus.CHILE
    }

}
