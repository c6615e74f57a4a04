/*
 * Deeplink result with order number, download hash, and optional email and phone.
 */
package app.analytics2

data class WebOrder(
    val orderNumber: String,
    val orderDownloadHash: String,
    val email: String?,
    val phone: String?,
) : DeeplinkAction()
