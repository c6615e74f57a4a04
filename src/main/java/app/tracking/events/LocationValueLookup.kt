package app.tracking.events

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * The values of the "Exploration map shown in search mask" event (the shown twin of
 * PaymentRedirect's map click): the Snowplow event with the region of the map. type is kept as
 * PaymentRedirect keeps it.
 */
class LocationValueLookup(var url: String?, private val type: Int) : ValueLookup {

    override fun lookup(tracker: ConsentStep): Map<String, Any> {
        if (tracker !is SnowplowTracker) {
            throw IllegalStateException("Exploration map shown in search mask event is not supported for $tracker")
        }
        return mapOf("snowplow_event" to SnowplowEvent("Search Interactions", "discover_exploration_map").also { it.url = url })
    }
}
