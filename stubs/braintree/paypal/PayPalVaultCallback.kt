// Stands in for the Braintree PayPal client's configuration callback of a billing agreement (served
// library, paypal 4.49.1; an anonymous class there). A payment stand-in: PayPal is reported unavailable.
package r3

import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationCallback
import com.braintreepayments.api.PayPalRequest

class l_2(
    @JvmField val owner: Any?,
    @JvmField val callback: Z5.b_2,
    @JvmField val activity: FragmentActivity?,
    @JvmField val request: PayPalRequest?,
) : ConfigurationCallback {
    override fun onResult(configuration: Configuration?, error: Exception?) {
        callback.onResult(error ?: BraintreeException("PayPal is not available here"))
    }
}
