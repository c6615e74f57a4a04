/*
 * PaymentSelection case pairing a payment type with a payment id; toString labels it Savable
 * rather than with the class name.
 */
package app.passenger3

import app.payment5.PaymentMethod3

data class SavablePayment(
    override val paymentType: PaymentMethod3,
    val paymentId: PaymentId,
) : PaymentSelection() {
    override fun toString() = "Savable(paymentType=$paymentType, paymentId=$paymentId)"
}
