/*
 * Carries a payment hash in a data class that compares by that value.
 */
package app.googlepay2

data class AuthorizationSuccess(val paymentHash: String)
