package app.tracking.orderid

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver

/**
 * The key of the events of an order id; kind picks the event. The name each tracker takes can't be told from the
 * callers, so resolve gives null (the tracker is skipped), as keys.FixedKeys does.
 */
class OrderIdKeyResolver(val kind: Int) : KeyResolver {
    override fun resolve(step: ConsentStep?): String? = null
}
