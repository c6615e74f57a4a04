package analytics.events

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Tracked when the cart refused a voucher code: "voucher_failed", no values.
 */
class VoucherFailedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { "voucher_failed" }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
