/*
 * Decides, each time the payment summary changes, whether the save-payment option is offered and
 * with which agreement text. It resolves the reservation's selected payment. The option is shown
 * only when that payment is savable, has no saved payment id yet, and the method carries non-blank
 * agreement HTML. In every other case the option is hidden, the store's flag is written false and
 * the text is cleared. When it is shown, shouldSavePaymentState is loaded from the stored flag and
 * the agreement HTML is formatted into formattedHtml. A change listener is attached to
 * shouldSavePaymentState when the handler is built.
 */
package app.checkout2

import app.payment.adyen.ActionHandler
import app.booking.store.PaymentMethodResolver
import app.booking.store.ReservationStoreHolder2
import app.booking.store.ReservationStoreWriter
import app.passenger3.SavablePayment
import app.passenger3.NoSavedPaymentId
import app.payment5.PaymentMethod2
import app.ui.state.NoOpTracker
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import observable.onPropertyChanged

class PaymentSummaryHandler(
    val getReservationSelectedPayment: PaymentMethodResolver,
    val getShouldSavePayment: ReservationStoreHolder2,
    val setShouldSavePayment: ReservationStoreWriter,
    val getFormattedHtmlText: NoOpTracker,
) {
    val shouldSavePaymentLive = n_2()
    val shouldSavePaymentState = n_2(false).apply {
        // Registered at construction, so the first set in onPaymentSummaryChanged already reaches
        // this listener.
        onPropertyChanged(ActionHandler(25, this@PaymentSummaryHandler))
    }
    val formattedHtml = o_2<CharSequence>()

    fun onPaymentSummaryChanged(paymentMethod: PaymentMethod2) {
        val reservationSelected = getReservationSelectedPayment.resolvePaymentMethod()

        // Saving is offered only for a savable payment with new payment details (not a saved one).
        // Otherwise the option is hidden, the stored flag is reset to false and the text is
        // cleared.
        if (reservationSelected !is SavablePayment ||
            reservationSelected.paymentId !is NoSavedPaymentId
        ) {
            shouldSavePaymentLive.set(false)
            setShouldSavePayment.reservationStore.secondaryFeatureFlagPreference.setValue(false)
            formattedHtml.set(null)
            return
        }
        val agreementHtml = paymentMethod.savePaymentInfoAgreementHtml
        // A null or blank agreement gets the same reset as a non-savable payment, so the option
        // never shows without text to agree to.
        if (agreementHtml.isNullOrBlank()) {
            shouldSavePaymentLive.set(false)
            setShouldSavePayment.reservationStore.secondaryFeatureFlagPreference.setValue(false)
            formattedHtml.set(null)
            return
        }
        shouldSavePaymentLive.set(true)
        // Seeds the checkbox state from the stored flag, so a choice stored earlier shows again
        // when the summary changes.
        shouldSavePaymentState.set(getShouldSavePayment.reservationStore.isSecondaryFeatureEnabled())
        formattedHtml.set(
            getFormattedHtmlText.format(agreementHtml),
        )
    }
}
