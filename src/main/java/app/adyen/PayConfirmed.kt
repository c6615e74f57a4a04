package app.adyen

import app.payment6.AdyenCardPaymentData

/**
 * Event used to start the payment
 */
internal data class PayConfirmed(
    /** The payment form data */
    val cardPaymentData: AdyenCardPaymentData,
    /** Shopper reference of the payment. */
    val shopperReference: String,
    /** The id of the saved credit card */
    val savedCreditCardId: Int

) : InterconnectionTransfer()
