/*
 * Holds a client token id, reservation price and currency, and an optional environment.
 */
package app.payment5

data class PayPalClientToken(
        val env: String?,
        val reservationCurrency: String,
        val reservationPrice: String,
        val clientTokenId: String
)
