package analytics.events

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Tracking event keys and values of TypedTrackingEvent, under the name the sources give them (the
 * screen state app.order.confirmation.AmenitiesView is another class); kind picks the event.
 *
 * - 11: the key of the deep link event, whose values (app.notification2.MultiHolder 5) only the Snowplow
 *   tracker takes: it resolves for Snowplow alone.
 * - 19 (key) and 12, 21, 25 (values): the events they name can't be told from the callers, so resolve
 *   gives null (the tracker is skipped) and lookup gives no values.
 */
class AmenitiesView(val kind: Int) : KeyResolver, ValueLookup {

    override fun resolve(step: ConsentStep?): String? =
        if (kind == 11 && step is SnowplowTracker) "deep_link" else null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
