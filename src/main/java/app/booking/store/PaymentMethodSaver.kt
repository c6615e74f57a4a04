/*
 * Remembers the payment method just used: its type key always goes to one store, and for savable
 * payments the saved-payment id goes to a second store.
 */
package app.booking.store

import app.booking2.ProviderHolder
import app.passenger3.NoSavedPaymentId
import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId
import app.payment2.PaymentMethodMapper
import app.passenger3.PaymentSelection

/**
 * store freshly used payment method
 */
class PaymentMethodSaver(
    val paymentMethodLocalStore: PaymentMethodMapper,
    val reservationSavedPaymentStore: ProviderHolder
) {
    fun savePaymentMethod(paymentMethodData: PaymentSelection) {
        paymentMethodLocalStore.issuerMapper.set(paymentMethodData.paymentType.key)
        // Selections that are not SavablePayment leave the stored saved-payment id unchanged.
        if (paymentMethodData is SavablePayment) {
            when (val id = paymentMethodData.paymentId) {
                is SavedPaymentId -> reservationSavedPaymentStore.preference.set(id.localId)
                // NoSavedPaymentId is matched by equality and writes -1; any other id type clears
                // the stored value.
                NoSavedPaymentId -> reservationSavedPaymentStore.preference.set(-1)
                else -> reservationSavedPaymentStore.preference.clearSavedPaymentId()
            }
        }
    }
}
