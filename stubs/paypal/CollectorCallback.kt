// Stands in for the PayPal request flow of the Braintree SDK (its request client, data collector and
// result) as the project's merged sources call it (app.braberio.integration.IntegrationHub.onResult):
// braintree-core and paypal 4.49.1 are in the build, but their package-private PayPalResponse,
// PayPalInternalClientCallback and PayPalPaymentResource have another shape, and the risk data
// collector (Magnes) is not served. Written from the callers.
package collector

/** Told when the risk data collector has submitted its data. */
fun interface CollectorCallback {
    fun onSubmitted(clientMetadataId: String?, error: Exception?)
}
