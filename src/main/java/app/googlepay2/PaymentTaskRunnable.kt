/*
 * Runnable whose type picks the work. With 0 it reports a payment error and clears pendingResume
 * when PaymentResultHandler left the flag set. Any other value tracks a Google Pay screen event.
 */
package app.googlepay2

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import app.core2.DispatchHandler
import com.adyen.checkout.core.exception.CheckoutException

class PaymentTaskRunnable(private val fragment: GooglePayPaymentFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {

                if (fragment.pendingResume) {
                    fragment.binding.statusState!!.onPaymentError(DispatchHandler(CheckoutException("Redirect challenge is dismissed", null)))
                    // Clearing the flag after reporting keeps a later run from raising the same
                    // error again.
                    fragment.pendingResume = false
                }
            }
            else -> fragment.paymentHelper.track(
                    TypedTrackingEvent(ScreenName.GOOGLE_PAY_SCREEN)
            )
        }
    }

}
