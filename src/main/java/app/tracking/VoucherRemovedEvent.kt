package app.tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Tracked when a voucher was removed from the cart: "voucher_removed", no values.
 */
class VoucherRemovedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { "voucher_removed" }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
