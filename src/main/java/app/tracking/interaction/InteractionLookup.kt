package app.tracking.interaction

import analytics.events.SnowplowTracker
import app.analytics.TrackingEvent
import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * The values of the interaction events; kind picks the event.
 *
 * - 2: a TrackingEvent on a screen (its params the screen's name): for Snowplow, the event under that
 *   screen with the name the event's key gives Snowplow (e.g. "Dialog Cart Expired Clicked" for the
 *   cart-expired dialog's search button).
 *
 * The other kinds' values can't be told from the callers, so the lookup gives none.
 */
class InteractionLookup(val kind: Int, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> {
        if (kind != 2 || step !is SnowplowTracker) return emptyMap()
        val action = event.key.resolve(step) ?: return emptyMap()
        return mapOf("snowplow_event" to SnowplowEvent((event as TrackingEvent).params.toString(), action))
    }
}
