package app.keys

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Tracking event keys and values; kind picks the event.
 *
 * - 8: the key of a behavioral event (analytics.events.TrackingEvent), whose values only the Snowplow
 *   tracker takes: it resolves for Snowplow alone.
 * - 12, 21, 25 (keys) and 13, 19 (values): the events they name can't be told from the callers, so
 *   resolve gives null (the tracker is skipped) and lookup gives no values.
 */
class IndexedResolver(val kind: Int) : KeyResolver, ValueLookup {

    override fun resolve(step: ConsentStep?): String? =
        if (kind == 8 && step is SnowplowTracker) "behavioral_event" else null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
