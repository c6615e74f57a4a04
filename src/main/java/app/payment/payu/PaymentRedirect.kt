/*
 * Result carrying the payment page URL returned by the card submission.
 */
package app.payment.payu

class PaymentRedirect(val paymentUrl: String) : InterconnectionTransfer()
