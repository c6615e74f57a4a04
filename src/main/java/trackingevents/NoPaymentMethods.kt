package trackingevents

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when loading the reservation's payment methods yields none that can be used:
 * "no_payment_methods", no values.
 */
class NoPaymentMethods : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "no_payment_methods".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
