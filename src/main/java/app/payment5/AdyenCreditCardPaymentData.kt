/*
 * Holds a card's masked number, expiry, optional brand name and two reference strings.
 */
package app.payment5

data class AdyenCreditCardPaymentData(
        val brandName: String?,
        val maskedNumber: String,
        val expirationMonth: String,
        val expirationYear: String,
        val recurringDetailReference: String,
        val shopperReference: String)
