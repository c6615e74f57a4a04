package app.tracking.data

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/** The picked payment method as a Snowplow payments event: its code as label, its title as property. */
class PaymentMethodLookup(val paymentMethod: String?, val paymentTitle: String, val kind: Int) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<String, Any?> {
        check(step is SnowplowTracker) { "Payment method selected event is not supported for $step" }
        val event = SnowplowEvent("Payments", "payment_method_selected")
        event.label = paymentMethod
        event.property = paymentTitle
        return mapOf("snowplow_event" to event)
    }
}
