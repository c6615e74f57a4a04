package app.tracking.source

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.tracking.snowplowValues

/**
 * The key or the values of the events that name their source screen; kind picks the event. Neither the names nor the values
 * the trackers take can be told from the callers: resolve gives null (the tracker is skipped) and
 * lookup no values, but for Snowplow's tracker the event its key names (app.tracking.snowplowValues).
 */
class SourceTracking(val kind: Int, val event: ConsentContext? = null) : KeyResolver, ValueLookup {
    override fun resolve(step: ConsentStep?): String? = null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = snowplowValues(event, step)
}
