/*
 * Carries the payment hash of an authorised payment to order polling.
 */
package app.adyen.zenlerio

data class AuthorizationSuccess(
    val paymentHash: String
)
