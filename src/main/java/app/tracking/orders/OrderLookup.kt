package app.tracking.orders

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.tracking.snowplowValues

/**
 * The values of the order events; kind picks the event. The names the trackers read them under can't be
 * told from the callers, so the lookup gives no values, but for Snowplow's tracker the event its key names
 * (app.tracking.snowplowValues); the event is kept.
 */
class OrderLookup(val kind: Int, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = snowplowValues(event, step)
}
