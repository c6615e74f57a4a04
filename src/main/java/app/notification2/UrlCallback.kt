package app.notification2

import app.callbacks.ResultAdapter
import app.config2.SdkConfig
import app.shimmer.attrs.TaggedHolder

class UrlCallback(
    val owner: PaymentStore,
    val url: String,
    val token: String?,
    val result: TaggedHolder,
    val headers: Map<*, *>?,
    val callback: CartExpiredEvent
) : PaymentSettings {
    /**
     * Without a config the request cannot be sent, so the callback fails with e, which may be
     * null. The token and headers pass through unchanged.
     */
    override fun onResult(config: SdkConfig?, e: Exception?) {
        val owner = this.owner
        val url = this.url
        val token = this.token
        val result = this.result
        val headers = this.headers
        val callback = this.callback
        
        if (config != null) {
            val resultListener = ResultAdapter(owner, url, callback, 12)
            owner.client.fetchUrl(url, token, config, result, headers, resultListener)
        } else {
            callback.fail(null, e)
        }
    }
}
