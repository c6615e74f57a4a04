package app.tracking.seats

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.trip.seats.InfoCategory

/**
 * The values of a seat map screen event: the screen shown and the event with its order and ride.
 * The names the trackers read them under can't be told from the callers, so the lookup gives no
 * values; the event is kept.
 */
class SeatMapLookup(val kind: Int, val screen: InfoCategory, val event: ConsentContext) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
