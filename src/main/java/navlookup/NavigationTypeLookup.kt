package navlookup

import analytics.events.SnowplowTracker
import analytics3.FormField
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * The find booking form's error for Snowplow ("Find booking error event", app.provider.ProviderHolder
 * kind 20): the field left empty is the event's label. [kind] is the lookup's role (19).
 */
class NavigationTypeLookup(val kind: Int, val field: FormField) : ValueLookup {

    override fun lookup(step: ConsentStep?): Map<String, Any> {
        check(step is SnowplowTracker) { "Find booking error event is not supported for $step" }
        val event = SnowplowEvent("Ticket Screen", "find.booking_error")
        event.label = field.value
        return mapOf("snowplow_event" to event)
    }
}
