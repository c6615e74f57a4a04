package app.tripdetails

import app.consent.flow2.ConsentRunner
import app.payment.adyen.ActionHandler
import app.state.JsonUtils2
import androidx.databinding.ObservableBoolean

class StationVisibilityTracker(val analytics: ConsentRunner) {
    /**
     * Starts hidden; the callback below runs on later changes.
     */
    val _isNavigationStationVisible = ObservableBoolean(false)

    init {
        JsonUtils2.addCallback(_isNavigationStationVisible, ActionHandler(4, this))
    }

}
