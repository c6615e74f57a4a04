package app.tracking.seats

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import consent5.ConsentEventType

/**
 * The values of a consent event: which button saved the consent ([source]) and the event with its
 * services and categories. The names the trackers read them under can't be told from the callers,
 * so the lookup gives no values; the event is kept.
 */
class ConsentLookup(val kind: Int, val source: ConsentEventType, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
