package analytics.events

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when the cart refused a voucher code: "voucher_failed", no values.
 */
class VoucherFailedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "voucher_failed".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
