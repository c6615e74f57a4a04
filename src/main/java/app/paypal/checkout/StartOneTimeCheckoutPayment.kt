package app.paypal.checkout

import app.notification2.CheckoutRequest

/**
 * Payment event that starts a one-time checkout with this request.
 */
data class StartOneTimeCheckoutPayment(
    val request: CheckoutRequest,
) : PaymentEvent()
