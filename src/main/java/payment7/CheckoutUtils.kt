package payment7

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** Ends the free payment once its order is booked: opens the order's confirmation and closes the payment screen. */
class CheckoutUtils {

    fun trackSuccessfulPayment(context: Context, orderSuccess: OpenOrderSuccess) {
        val activity = context as FragmentActivity
        app.checkout5.CheckoutUtils.openFinishPayment(
            activity,
            orderSuccess.orderId,
            orderSuccess.downloadHash,
            orderSuccess.paymentMethod,
            orderSuccess.psp,
            orderSuccess.email,
        )
        activity.finish()
    }
}
