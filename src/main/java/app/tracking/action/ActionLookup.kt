package app.tracking.action

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/**
 * The values of the action events; kind picks the event. The names the trackers read them under can't be
 * told from the callers, so the lookup gives no values; the event is kept.
 */
class ActionLookup(val kind: Int, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
