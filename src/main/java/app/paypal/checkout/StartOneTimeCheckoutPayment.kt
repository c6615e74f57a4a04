/*
 * A payment event wrapping a Braintree PayPal checkout request, compared by value.
 */
package app.paypal.checkout

import com.braintreepayments.api.PayPalCheckoutRequest as CheckoutRequest

data class StartOneTimeCheckoutPayment(
    val request: CheckoutRequest,
) : PaymentEvent()
