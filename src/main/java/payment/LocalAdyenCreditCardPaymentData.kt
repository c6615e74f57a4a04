/*
 * Describes one saved card kept locally, by its references, brand, masked number and expiry.
 */
package payment

data class LocalAdyenCreditCardPaymentData(
    val id: Long,
    val shopperReference: String,
    val brandName: String,
    val recurringDetailReference: String,
    val maskedNumber: String,
    val expirationMonth: String,
    val expirationYear: String,
)
