package app.interaction

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import checkout.CheckoutComponentAdapter
import snowplow.SnowplowEvent

/**
 * The city picker's autocomplete results arriving: Snowplow gets a "cities.shown" event in the
 * screen's category (exploration map or search interactions, by the flag) with the number of
 * cities as its label; other trackers skip it.
 */
class CityResultsInteraction(
    val count: Int,
    screenNameProvider: CheckoutComponentAdapter,
    explorationMap: Boolean,
) : ConsentContext {
    val category: String = CheckoutComponentAdapter.trackingCategory(explorationMap).value

    override fun getKey(): KeyResolver = KeyResolver { step -> if (step is SnowplowTracker) "cities_shown" else null }

    override fun getLookup(): ValueLookup = ValueLookup {
        val event = SnowplowEvent(category, "cities.shown")
        event.label = count.toString()
        mapOf("snowplow_event" to event)
    }
}
