/*
 * Wraps the signature string that PaymentHandler publishes through signatureFlow.
 */
package payment5

class PaymentSignature(val paymentSignature: String)
