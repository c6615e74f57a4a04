package app.passenger3

import app.payment5.PaymentMethod3

data class NonSavablePayment(
    override val paymentType: PaymentMethod3,
) : PaymentSelection() {
    /**
     * Prints as NonSavable(...) instead of the data-class name NonSavablePayment.
     */
    override fun toString() = "NonSavable(paymentType=$paymentType)"
}
