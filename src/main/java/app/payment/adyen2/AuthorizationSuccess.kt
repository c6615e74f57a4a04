/*
 * Carries the payment hash of an authorised or received payment result.
 */
package app.payment.adyen2

data class AuthorizationSuccess(val paymentHash: String)
