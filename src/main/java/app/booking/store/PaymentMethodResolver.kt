package app.booking.store

import app.booking2.ProviderHolder
import app.passenger3.NoSavedPaymentId
import app.passenger3.NonSavablePayment
import app.passenger3.PaymentId
import app.passenger3.PaymentSelection
import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId
import app.passenger3.UnknownPaymentId
import payment3.PaymentMethodSelector2

/**
 * Resolves the selected payment method.
 *
 * A payment method that allows saving payment info is resolved as SavablePayment together with the
 * stored saved payment id, any other payment method as NonSavablePayment.
 */
class PaymentMethodResolver(
    private val getSelectedPaymentMethod: PaymentMethodSelector2,
    private val reservationSavedPaymentStore: ProviderHolder
) {

    fun resolvePaymentMethod(): PaymentSelection {
        // The !! throws a NullPointerException when no payment method is selected, so a method
        // must be selected before this is called.
        val selectedMethod = getSelectedPaymentMethod.getSelectedPaymentMethod()!!
        return if (selectedMethod.savePaymentInfoAllowed) {
            val savedPaymentIdStore = reservationSavedPaymentStore.preference
            val savedPaymentId: PaymentId = if (savedPaymentIdStore.hasSavedPaymentId()) {
                if (!savedPaymentIdStore.hasSavedPaymentId()) {
                    throw IllegalStateException("You should give before you get")
                }
                // An absent key reads as 0, which resolves to SavedPaymentId(0).
                val savedPaymentIdValue = savedPaymentIdStore.preferences.getInt("reservation_saved_payment_id", 0)
                // A stored negative id is the choice of new details, stored by PaymentMethodSaver.
                if (savedPaymentIdValue > -1) SavedPaymentId(savedPaymentIdValue) else NoSavedPaymentId
            } else {
                // No stored value at all means that no saved payment was chosen yet.
                UnknownPaymentId
            }
            SavablePayment(
                paymentType = selectedMethod.type,
                paymentId = savedPaymentId
            )
        } else {
            // A method that does not allow saving never carries a saved payment id.
            NonSavablePayment(paymentType = selectedMethod.type)
        }
    }

}
