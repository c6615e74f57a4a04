package app.tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when a voucher was removed from the cart: "voucher_removed", no values.
 */
class VoucherRemovedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "voucher_removed".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
