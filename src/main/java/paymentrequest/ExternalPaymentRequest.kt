package paymentrequest

/** A payment page to open outside the app (ActionHandler case 2): where, how it is requested, and where it returns. */
data class ExternalPaymentRequest(
    val url: String,
    val method: String,
    val body: String?,
    val contentType: String?,
    val returnUrl: String?,
)
