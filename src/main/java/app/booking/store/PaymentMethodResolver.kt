package app.booking.store

import app.booking2.ProviderHolder
import app.passenger3.NoSavedPaymentId
import app.passenger3.NonSavablePayment
import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId
import app.passenger3.UnknownPaymentId
import app.pkginfo.ChipBindingAdapter
import app.util.mappers.ModelMappers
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

    fun resolvePaymentMethod(): ChipBindingAdapter {
        // The !! throws a NullPointerException when no payment method is selected, so a method
        // must be selected before this is called.
        val selectedMethod = getSelectedPaymentMethod.getSelectedPaymentMethod()!!
        return if (selectedMethod.savePaymentInfoAllowed) {
            val savedPaymentIdStore = reservationSavedPaymentStore.getProvider()
            val savedPaymentId: ModelMappers = if (savedPaymentIdStore.hasValue()) {
                if (!savedPaymentIdStore.hasValue()) {
                    throw IllegalStateException("You should give before you get")
                }
                // An absent key reads as 0, which resolves to SavedPaymentId(0) rather than
                // UnknownPaymentId.
                val savedPaymentIdValue = savedPaymentIdStore.preferences.getInt("reservation_saved_payment_id", 0)
                // A stored negative id does not point to a saved payment
                if (savedPaymentIdValue > -1) SavedPaymentId(savedPaymentIdValue) else UnknownPaymentId
            } else {
                // No stored value at all is kept distinct from a stored negative id.
                NoSavedPaymentId
            }
            SavablePayment(
                method = selectedMethod.type,
                savedPaymentId = savedPaymentId
            )
        } else {
            // A method that does not allow saving never carries a saved payment id.
            NonSavablePayment(method = selectedMethod.type)
        }
    }

}
