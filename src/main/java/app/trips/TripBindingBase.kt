package app.trips

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.ecommerce.CartEvent
import tracking.TripSearchPrice

/**
 * The values of a remove-from-cart event, under the name the sources give it (kind 2): the Snowplow
 * e-commerce remove_from_cart action, with the products and the cart.
 */
class TripBindingBase(val kind: Int, val products: List<*>?, val cart: TripSearchPrice?) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        check(step is SnowplowTracker) { "Remove from cart event is not supported for $step" }
        val event = CartEvent(1)
        event.items = products
        event.entity = cart
        return mapOf("snowplow_event" to event)
    }
}
