/*
 * Deletes one saved payment entry and then keeps the reservation's selected payment in line with
 * that deletion. The entry's localId goes to the credit card or PayPal store that matches its
 * type. If the reservation's current selection is a savable payment of the same type that points
 * at the same localId, the selection is moved to the summary paymentMethodLauncher returns for
 * that method. When there is no such summary, the stored saved id is cleared instead. The picker
 * list is then rebuilt through loadPaymentList.
 */
package app.checkout2

import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3
import app.payment5.SavedPaymentSummary
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import kotlinx.coroutines.withContext

internal suspend fun PaymentMethodPickerActivity.deleteSavedPayment(
    item: SavedPaymentSummary,
    availablePaymentMethods: List<PaymentMethod2>,
) {
    val paymentType = item.paymentType
    when (paymentType) {
        // Only ADYEN_CC and PAYPAL entries are handled; any other type throws here, before the
        // selection or the list is touched.
        PaymentMethod3.ADYEN_CC -> paymentMethodResolver!!.creditCards.deleteCard(item.localId)
        PaymentMethod3.PAYPAL -> paymentMethodResolver!!.paypal.delete(item.localId)
        else -> throw IllegalArgumentException("Unsupported saved payment method paymentType = $paymentType")
    }
    val reservationSelectedPayment = paymentMethodRouter!!.resolvePaymentMethod()
    // The selection is compared by type first; a non-savable selection, or a savable one whose id
    // is not a SavedPaymentId, leaves the selection unchanged.
    if (reservationSelectedPayment.paymentType == paymentType && reservationSelectedPayment is SavablePayment) {
        when (val selectedPaymentId = reservationSelectedPayment.paymentId) {
            is SavedPaymentId -> {
                if (selectedPaymentId.localId == item.localId) {
                    val paymentMethod = paymentMethodState!!.findByPaymentType(paymentType)
                    val lastSavedPaymentSummary = paymentMethodLauncher!!.getSavedPaymentSummary(paymentMethod)
                    if (lastSavedPaymentSummary != null) {
                        // The replacement selection is built from the summary's own type and
                        // localId rather than from the deleted item's.
                        paymentMethodTracker!!.savePaymentMethod(SavablePayment(lastSavedPaymentSummary.paymentType, SavedPaymentId(lastSavedPaymentSummary.localId)))
                    } else {
                        paymentMethodMapper!!.reservationSavedPaymentStore.preference.clearSavedPaymentId()
                    }
                }
            }
            else -> {
            }
        }
    }
    // This runs on every path that does not throw, even when the deleted entry was not the
    // selected one.
    withContext(paymentMethodsStateFlow!!) {
        loadPaymentList(availablePaymentMethods)
    }
}
