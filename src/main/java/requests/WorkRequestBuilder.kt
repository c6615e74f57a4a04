package requests

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import de.braberio.settings.ui.analytics.SnowplowCurrencyChangedParams
import serialization.Serializer
import snowplow.SnowplowEvent

/**
 * The settings screen's currency change for Snowplow ("currency_changed"): the old and the new
 * currency, and [flag] when the old one was picked automatically, as the event's JSON property.
 * All four fields are set before the lookup runs.
 */
class WorkRequestBuilder : ValueLookup {
    lateinit var serializer: Serializer
    lateinit var oldCurrency: String
    lateinit var newCurrency: String
    var flag = false

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        check(step is SnowplowTracker) { "Currency changed event is not supported for $step" }
        val event = SnowplowEvent("Settings", "currency_changed")
        event.property = serializer.serialize(
            SnowplowCurrencyChangedParams::class.java,
            SnowplowCurrencyChangedParams(oldCurrency, newCurrency, flag),
        )
        return mapOf("snowplow_event" to event)
    }
}
