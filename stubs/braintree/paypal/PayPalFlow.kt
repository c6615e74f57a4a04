// Stands in for the Braintree PayPal client's internals (served: com.braintreepayments.api paypal 4.49.1,
// whose PayPalInternalClient, PayPalAccount and PayPalResponse are package-private) under the obfuscated
// names the merged sources give them. A payment stand-in: it answers unpaid, no PayPal account is
// tokenized and the flow-start callbacks report PayPal as unavailable.
package f6

import androidx.lifecycle.LifecycleObserver
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationCallback
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback

/** The PayPal internal client: [a] the Braintree client, [b] the data collector, [c] the API client. */
class PayPalInternalClient {
    @JvmField var a: BraintreeClient? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    /** Tokenizes [account]; here no account is tokenized and [callback] gets an error. */
    fun R(account: PayPalAccountData, callback: PayPalBrowserSwitchResultCallback) {
        callback.onResult(null, BraintreeException("PayPal accounts can't be tokenized here"))
    }
}

/** The PayPal account built from a browser-switch return: the fields PayPalAccount's setters fill. */
class PayPalAccountData {
    @JvmField var b: String? = null // source
    @JvmField var c: String? = null // client metadata id
    @JvmField var d: Any? = null // URL response data
    @JvmField var e: String? = null // intent
    @JvmField var f: String? = null // merchant account id
    @JvmField var g: String? = null // payment type
}

/** Merged class: kind 2 is the PayPal data collector; with a callback, the tokenize result callback. */
class t_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val callback: Z5.d_2?,
) : PayPalBrowserSwitchResultCallback {
    constructor(kind: Int) : this(kind, null, null)
    constructor(owner: Any?, callback: Z5.d_2) : this(0, owner, callback)

    override fun onResult(nonce: PayPalAccountNonce?, error: Exception?) {
        callback?.E(nonce, error)
    }
}

/** The PayPal client's lifecycle observer; it delivers no browser-switch results here. */
class L_2(@JvmField val owner: Any?) : LifecycleObserver

/** Hands the Braintree client's configuration on to [callback]. */
class g_2(@JvmField val braintreeClient: BraintreeClient?, @JvmField val callback: ConfigurationCallback) :
    ConfigurationCallback {
    override fun onResult(configuration: Configuration?, error: Exception?) {
        callback.onResult(configuration, error)
    }
}
