package app.adyen.zenlerio

/** Fragment result keys of the ZenleRio payment screens. */
object RequestKeys {
    /** The cancel-payment dialog's answer; a confirming answer ends the payment flow. */
    const val PAYMENT_CANCEL_RESERVATION_SUCCESS_KEY = "payment_cancel_reservation_success_key"
}
