/*
 * A payment event wrapping a Braintree PayPal vault request, compared by value.
 */
package app.paypal.checkout

import com.braintreepayments.api.PayPalVaultRequest as BillingAgreement

data class StartSavedCheckoutPayment(
    val request: BillingAgreement,
) : PaymentEvent()
