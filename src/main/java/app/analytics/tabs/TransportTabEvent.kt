package app.analytics.tabs

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.search.tabs.TransportType
import snowplow.SnowplowEvent

/**
 * A transport tab picked on the search results: the [type] it shows, how many results it lists
 * ([resultCount]) and where the results come from ([trackingSource]). Snowplow gets it as a
 * "Search Results" "transport_tab_selected" event; other trackers skip it.
 */
class TransportTabEvent(
    @JvmField val type: TransportType,
    @JvmField val resultCount: Int,
    @JvmField val trackingSource: String,
) : ConsentContext {

    override fun getKey(): KeyResolver = KeyResolver { step -> if (step is SnowplowTracker) "transport_tab_selected" else null }

    override fun getLookup(): ValueLookup = ValueLookup {
        val event = SnowplowEvent("Search Results", "transport_tab_selected")
        event.label = type.name.lowercase()
        event.property = trackingSource
        event.value = resultCount.toString()
        mapOf("snowplow_event" to event)
    }
}
