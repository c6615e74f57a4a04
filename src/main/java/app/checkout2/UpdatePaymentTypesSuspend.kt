package app.checkout2

import app.payment5.SavedPaymentSummary
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity

/**
 * Replaces the list shown by paymentTypesAdapter with paymentMethods.
 */
internal suspend fun updatePaymentTypesSuspend(activity: PaymentMethodPickerActivity, paymentMethods: ArrayList<SavedPaymentSummary>) {
        activity.paymentTypesAdapter.submitList(
            paymentMethods
        )
}
