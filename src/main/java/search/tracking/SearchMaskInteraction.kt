package search.tracking

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import checkout.CheckoutComponentAdapter
import serialization.Serializer
import snowplow.SnowplowEvent

/**
 * A city picked in the search mask's city picker: Snowplow gets a "city.selected" event in the
 * screen's category (exploration map or search interactions, by explorationMap), labelled with
 * where the city came from (nearby or autocomplete list); variant 3 marks a pick on the app's first
 * launch, 2 any later one. Other trackers skip it.
 */
class SearchMaskInteraction(
    val serializer: Serializer,
    val nearby: Boolean,
    explorationMap: Boolean,
    screenNameProvider: CheckoutComponentAdapter,
    val variant: Int,
) : ConsentContext {
    val category: String = CheckoutComponentAdapter.trackingCategory(explorationMap).value

    override fun getKey(): KeyResolver = KeyResolver { step -> if (step is SnowplowTracker) "city_selected" else null }

    override fun getLookup(): ValueLookup = ValueLookup {
        val event = SnowplowEvent(category, "city.selected")
        event.label = if (nearby) "nearby" else "autocomplete"
        event.property = if (variant == 3) "first_launch" else null
        mapOf("snowplow_event" to event)
    }
}
