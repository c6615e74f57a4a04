package app.cart

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import de.braberio.cart.data.entity.WelvoLiaItemData
import snowplow.SnowplowEvent

/**
 * The values of the cart-expired event (TrackerIdResolver kind 0 names it "Checkout Cart expired"
 * for Snowplow): the trips that were in the expired cart. Adjust gets the token alone.
 */
class DeserializationContext(val items: List<*>?) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        if (step !is SnowplowTracker) return emptyMap()
        val event = SnowplowEvent("Checkout", "cart_expired")
        event.property = items.orEmpty().filterIsInstance<WelvoLiaItemData>().joinToString(",") {
            "${it.origin}-${it.destination}:${it.departureDate}:${it.passengerCount}:${it.reservedSeats}"
        }
        return mapOf("snowplow_event" to event)
    }
}
