package app.checkout2

import app.home.UiModel
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity

/**
 * Replaces the list shown by the picker's payment adapter with paymentMethods.
 */
internal suspend fun updatePaymentTypesSuspend(activity: PaymentMethodPickerActivity, paymentMethods: List<UiModel>) {
        activity.paymentMethodCallback!!.submitList(
            paymentMethods
        )
}
