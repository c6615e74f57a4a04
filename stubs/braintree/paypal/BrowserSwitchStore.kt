// Stands in for Braintree's API client (o_2) and browser-switch's persistent store (p_2) (served:
// braintree-core 4.49.1 and browser-switch 2.7.0, package-private there) under the obfuscated names the
// merged sources give them; the store hands on to the served store.
package app.notification2

import android.content.Context
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.putActiveBrowserSwitchRequest

class o_2(@JvmField val braintreeClient: BraintreeClient?)

object p_2 {
    /** Keeps [request] as the pending browser switch, for the return to be matched against. */
    @JvmStatic
    fun e(request: c1.c0_2, context: Context) {
        putActiveBrowserSwitchRequest(
            request.requestCode, request.url, request.metadata, request.returnUrlScheme,
            request.appLinkUri, request.shouldNotifyCancellation, context
        )
    }
}
