// Stands in for Braintree's browser-switch options and client (served: browser-switch 2.7.0 and
// braintree-core 4.49.1, where the client is a private field of BraintreeClient) under the obfuscated
// names the merged sources give them; they hand on to the served library's public API.
package Cs

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchOptions
import org.json.JSONObject

/** The browser-switch options: [b] request code, [c] metadata, [d] URL, [e] return scheme, [f] app link. */
class e_2(@JvmField val kind: Int, @JvmField val flag: Byte) {
    @JvmField var b: Int = 0
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null

    fun toOptions(): BrowserSwitchOptions = BrowserSwitchOptions().requestCode(b).metadata(c as JSONObject?)
        .url(d as Uri?).returnUrlScheme(e as String?).appLinkUri(f as Uri?)
}

/** The Braintree client's browser-switch client: [d] its custom-tabs launcher. */
class BrowserSwitchAccess(@JvmField val braintreeClient: BraintreeClient) {
    @JvmField val d: Any? = CustomTabsIntent.Builder()

    /** Throws BrowserSwitchException when [activity] can't take a browser switch for [options]. */
    fun i(activity: FragmentActivity?, options: e_2) {
        if (activity != null) braintreeClient.assertCanPerformBrowserSwitch(activity, options.b)
    }
}

val BraintreeClient.g: BrowserSwitchAccess get() = BrowserSwitchAccess(this)
