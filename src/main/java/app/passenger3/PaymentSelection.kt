package app.passenger3

import app.payment5.PaymentMethod3

/**
 * The payment method chosen for the reservation: one whose payment details may be saved
 * (SavablePayment, with the saved details it uses) or one that never carries saved details
 * (NonSavablePayment).
 */
sealed class PaymentSelection {
    abstract val paymentType: PaymentMethod3
}
