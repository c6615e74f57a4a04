package app.tracking.action

import analytics.events.SnowplowTracker
import app.analytics.TrackingEvent
import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import snowplow.SnowplowEvent

/**
 * The values of the action events; kind picks the event.
 *
 * - 2: the real-time screen's trip info load (TrackingEvent variant 27, whose key resolves for
 *   Snowplow alone): Snowplow's "RTI Screen" / "Track Your Trip" event, as the screen's other events
 *   are named, labelled with the reason the trip can't be followed live (none when it can).
 *
 * The other kinds' values can't be told from the callers, so the lookup gives none.
 */
class ActionLookup(val kind: Int, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> {
        if (kind != 2 || step !is SnowplowTracker) return emptyMap()
        val reason = (event as TrackingEvent).params
        val screenEvent = SnowplowEvent("RTI Screen", "Track Your Trip").apply { label = reason?.toString() }
        return mapOf("snowplow_event" to screenEvent)
    }
}
