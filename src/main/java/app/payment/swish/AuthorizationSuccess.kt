/*
 * Carries the payment hash of an AUTHORISED or RECEIVED response out through actionResult.
 */
package app.payment.swish

data class AuthorizationSuccess(val paymentHash: String)
