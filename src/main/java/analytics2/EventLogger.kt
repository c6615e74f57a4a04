package analytics2

import app.consent.flow2.ConsentRunner
import app.trip.seats.TrackerConfig

class EventLogger(val analytics: ConsentRunner) {
    fun logEvent(eventName: String, eventValue: String) {
        // The event name fills trackingService and the event value fills paymentComponent.
        val config = TrackerConfig(eventValue, eventName)
        analytics.applyAll(config)
    }
}
