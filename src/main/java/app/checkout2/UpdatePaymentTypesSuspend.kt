package app.checkout2

import app.home.UiModel
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity

/**
 * Replaces the list shown by paymentTypesAdapter with paymentMethods.
 */
internal suspend fun updatePaymentTypesSuspend(activity: PaymentMethodPickerActivity, paymentMethods: List<UiModel>) {
        activity.paymentTypesAdapter.submitList(
            paymentMethods
        )
}
