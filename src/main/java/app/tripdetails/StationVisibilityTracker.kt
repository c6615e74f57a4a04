/*
 * Owns an observable flag that starts false. On creation, it passes the flag to
 * JsonUtils2.addCallback with an ActionHandler bound to this tracker.
 */
package app.tripdetails

import app.consent.flow2.ConsentRunner
import app.payment.adyen.ActionHandler
import app.state.JsonUtils2
import androidx.databinding.ObservableBoolean

class StationVisibilityTracker(val analytics: ConsentRunner) {
    @JvmField
    val isNavigationStationVisible = ObservableBoolean(false)

    init {
        JsonUtils2.addCallback(isNavigationStationVisible, ActionHandler(4, this))
    }

}
