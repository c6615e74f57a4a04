// Stands in for an Adyen checkout SDK action configuration under the name the sources give it
// (app.dispatch2.CallbackDispatcher adds it to a CheckoutConfiguration); the SDK is not served.
package billing

/** The settings of one payment action, kept by the checkout configuration under its class. */
class BillingParams
