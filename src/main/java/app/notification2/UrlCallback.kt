/*
 * Waits for the client configuration and then sends the prepared POST, or passes the configuration
 * error on to the final callback.
 */
package app.notification2

import com.braintreepayments.api.Authorization
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.ConfigurationCallback
import com.braintreepayments.api.HttpResponseCallback

class UrlCallback(
    val owner: BraintreeClient,
    val url: String,
    val token: String?,
    val result: Authorization,
    val headers: Map<*, *>?,
    val callback: HttpResponseCallback
) : ConfigurationCallback {
    override fun onResult(config: Configuration?, e: Exception?) {
        val owner = this.owner
        val url = this.url
        val token = this.token
        val result = this.result
        val headers = this.headers
        val callback = this.callback
        
        // A null token or headers map is replaced by an empty value before sending; the
        // configuration itself is not passed on.
        if (config != null) {
            // The client's own HTTP client is private: its public POST sends the same request.
            @Suppress("UNCHECKED_CAST")
            owner.sendPOST(url, token ?: "", (headers ?: emptyMap<String, String>()) as Map<String, String>, callback)
        } else {
            // Without a configuration, the callback receives a null response and the error.
            callback.onResult(null, e)
        }
    }
}
