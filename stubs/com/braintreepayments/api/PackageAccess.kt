// Not a stand-in: the Braintree SDK is in the build (braintree-core 4.49.1, browser-switch 2.7.0, paypal
// 4.49.1). Its BrowserSwitchException and PayPalBrowserSwitchException have package-private constructors,
// and the project's merged copies of their callers sit outside com.braintreepayments.api; these reach the
// constructors from inside the package, and its package-private Json reader.
@file:JvmName("PackageAccess")
package com.braintreepayments.api

import org.json.JSONObject

fun browserSwitchException(message: String): BrowserSwitchException = BrowserSwitchException(message)

fun payPalBrowserSwitchException(message: String): PayPalBrowserSwitchException =
    PayPalBrowserSwitchException(message)

/** The string under [name] in [json], or [fallback] when it is missing or null. */
fun jsonOptString(json: JSONObject?, name: String, fallback: String?): String? = Json.optString(json, name, fallback)

/** Keeps a browser-switch request as the pending one, in browser-switch's package-private store. */
fun putActiveBrowserSwitchRequest(
    requestCode: Int, url: android.net.Uri?, metadata: JSONObject?, returnUrlScheme: String?,
    appLinkUri: android.net.Uri?, shouldNotify: Boolean, context: android.content.Context,
) {
    BrowserSwitchPersistentStore.getInstance().putActiveRequest(
        BrowserSwitchRequest(requestCode, url, metadata, returnUrlScheme, appLinkUri, shouldNotify), context
    )
}
