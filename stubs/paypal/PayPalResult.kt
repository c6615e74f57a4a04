// Stands in for the PayPal request flow of the Braintree SDK (its request client, data collector and
// result) as the project's merged sources call it (app.braberio.integration.IntegrationHub.onResult):
// braintree-core and paypal 4.49.1 are in the build, but their package-private PayPalResponse,
// PayPalInternalClientCallback and PayPalPaymentResource have another shape, and the risk data
// collector (Magnes) is not served. Written from the callers.
package paypalresult

import paymentsdk.PaymentConfiguration

/** The answer to a PayPal request: the request, its success URL, the approval token and URL, and the risk client metadata id. */
class PayPalResult(@JvmField val configuration: PaymentConfiguration) {
    @JvmField var source: String? = null
    @JvmField var approvalToken: String? = null
    @JvmField var clientMetadataId: String? = null
    @JvmField var approvalUrl: String? = null
}

/** Gets the result of a PayPal request, or the error that stopped it. */
fun interface PayPalResultListener {
    fun onPayPalResult(result: PayPalResult?, error: Exception?)
}
