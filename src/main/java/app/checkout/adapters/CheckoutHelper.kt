package app.checkout.adapters

import analytics.events.SnowplowTracker
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Checkout tracking keys and values; kind picks the event.
 *
 * - 6: the key of the successful web order event, whose values (app.eldanor.SnowplowEventMapper)
 *   only the Snowplow tracker takes: it resolves for Snowplow alone.
 * - 4 (key) and 5 (values): the events they name can't be told from the callers, so resolve gives
 *   null (the tracker is skipped) and lookup gives no values.
 */
class CheckoutHelper(val kind: Int) : KeyResolver, ValueLookup {

    override fun resolve(step: ConsentStep?): String? =
        if (kind == 6 && step is SnowplowTracker) "successful_web_order" else null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
