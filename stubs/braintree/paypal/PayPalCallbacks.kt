// Stands in for the Braintree PayPal client's merged callback classes (served library, paypal 4.49.1;
// these are its anonymous callbacks) under the obfuscated names the merged sources give them. A payment
// stand-in: it answers unpaid.
package Z5

import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalFlowStartedCallback

/** The flow-started callback: keeps the last error it was given. */
class b_2(@JvmField val kind: Int, @JvmField val owner: Any?) : PayPalFlowStartedCallback {
    @JvmField var error: Exception? = null

    override fun onResult(error: Exception?) {
        this.error = error
    }
}

/** The browser-switch result callback: keeps the last nonce or error it was given. */
class d_2(@JvmField val kind: Int, @JvmField val owner: Any?) {
    @JvmField var nonce: PayPalAccountNonce? = null
    @JvmField var error: Exception? = null

    fun E(nonce: PayPalAccountNonce?, error: Exception?) {
        this.nonce = nonce
        this.error = error
    }
}
