package analytics.events

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when a voucher code was added to the cart: "voucher_applied", no values.
 */
class VoucherAppliedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "voucher_applied".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
