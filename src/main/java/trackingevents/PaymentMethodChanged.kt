package trackingevents

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when the picked payment method changes: [source] is "payment_method_selected" for a pick
 * by the user and "preselected" for the first selection; [code] is the method's code.
 */
class PaymentMethodChanged(val source: String, val code: String?) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "payment_method_changed".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf("source" to source, "payment_method" to code) }
}
