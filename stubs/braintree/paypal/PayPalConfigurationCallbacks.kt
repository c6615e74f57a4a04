// Stands in for the Braintree PayPal client's configuration callbacks of a single payment (g_2) and a
// billing agreement (r3.l_2, in PayPalVaultCallback.kt) (served library, paypal 4.49.1; anonymous classes
// there). A payment stand-in: PayPal is reported unavailable to the flow-started callback.
package app.core.misc

import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationCallback
import com.braintreepayments.api.PayPalRequest

class g_2(
    @JvmField val owner: Any?,
    @JvmField val callback: Z5.b_2,
    @JvmField val activity: FragmentActivity?,
    @JvmField val request: PayPalRequest?,
) : ConfigurationCallback {
    override fun onResult(configuration: Configuration?, error: Exception?) {
        callback.onResult(error ?: BraintreeException("PayPal is not available here"))
    }
}
