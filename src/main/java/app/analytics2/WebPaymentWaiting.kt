/*
 * Deeplink result that carries one payment-waiting deeplink string.
 */
package app.analytics2

data class WebPaymentWaiting(
    val paymentWaitingDeeplink: String,
) : DeeplinkAction()
