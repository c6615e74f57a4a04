package app.paypal.checkout

import app.consent.flow2.ConsentContext
import app.consent.flow2.ConsentRunner
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracks one PayPal payment attempt, "payment_attempt" with payment_method "paypal"; sent before
 * the payment request, so failed requests count too.
 */
class PaymentAttemptTracker(private val analytics: ConsentRunner) : ConsentContext {
    fun track() = analytics.track(this)

    override fun getKey(): KeyResolver = KeyResolver { step -> "payment_attempt".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf("payment_method" to "paypal") }
}
