/*
 * Pairs a payment method token with the payer's email; neither may be null.
 */
package app.payment5

data class PayPalPaymentData(val paymentMethodToken: String, val payerEmail: String)
