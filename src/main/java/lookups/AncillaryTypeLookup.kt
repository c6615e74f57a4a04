package lookups

import analytics.events.SnowplowTracker
import ancillary.ProductType
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * The checkout's product visibility for Snowplow ("Checkout Product Visibility", app.provider.ProviderHolder
 * kind 3): the ancillary shown is the event's label. [kind] is the lookup's role (13).
 */
class AncillaryTypeLookup(val kind: Int, val type: ProductType) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        check(step is SnowplowTracker) { "Checkout product visibility event is not supported for $step" }
        val event = SnowplowEvent("Checkout", "product.visibility")
        event.label = type.key
        return mapOf("snowplow_event" to event)
    }
}
