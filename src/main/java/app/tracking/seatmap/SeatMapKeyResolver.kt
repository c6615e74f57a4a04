package app.tracking.seatmap

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver

/**
 * The key of the seat map and consent events; kind picks the event. The name each tracker takes can't be told from the
 * callers, so resolve gives null (the tracker is skipped), as keys.FixedKeys does.
 */
class SeatMapKeyResolver(val kind: Int) : KeyResolver {
    override fun resolve(step: ConsentStep?): String? = null
}
