package app.paypal.checkout

import app.notification2.BillingAgreement

/**
 * Payment event that starts a checkout against a saved billing agreement.
 */
data class StartSavedCheckoutPayment(
    val request: BillingAgreement,
) : PaymentEvent()
