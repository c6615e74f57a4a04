// Stands in for the PayPal request flow of the Braintree SDK (its request client, data collector and
// result) as the project's merged sources call it (app.braberio.integration.IntegrationHub.onResult):
// braintree-core and paypal 4.49.1 are in the build, but their package-private PayPalResponse,
// PayPalInternalClientCallback and PayPalPaymentResource have another shape, and the risk data
// collector (Magnes) is not served. Written from the callers.
package riskdata

/** What the risk data collector submits: the merchant key, the device data and the (cut) approval token. */
class RiskRequest(@JvmField val merchantKey: String?) {
    @JvmField var deviceData: String? = null
    @JvmField var token: String? = null
}
