/*
 * Runs the two jobs SwishFragment posts from onResume. Type 0 checks redirectPending again at run
 * time. If the flag is still set, it reports a dismissed redirect to the bound item state as a
 * failed payment and clears the flag. Other types send the Swish screen tracking event.
 */
package app.payment.swish

import app.core2.DispatchHandler as ComponentFailure
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import com.adyen.checkout.core.exception.CheckoutException

internal class SwishTask(
    val fragment: SwishFragment,
    val type: Int,
): Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (fragment.redirectPending) {
                    fragment.binding.itemState!!.onPaymentFailed(ComponentFailure(CheckoutException("Redirect challenge is dismissed", null)))
                    fragment.redirectPending = false
                }
            }
            else -> {
                fragment.analytics.applyAll(TypedTrackingEvent(ScreenName.ADYEN_SWISH_SCREEN))
            }
        }

    }
}
