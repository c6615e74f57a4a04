package app.payment.satispay

/** Tells the Satispay screen to open the payment page at [url]. */
class RedirectAction(val url: String)
