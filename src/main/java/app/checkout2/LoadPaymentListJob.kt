/*
 * Builds the rows of the payment picker and hands them to updatePaymentTypesSuspend. The work
 * starts in the activity's lifecycleScope on the paymentMethodsFlow context, where the recent
 * payments are fetched and turned into rows. The finished list is then passed on under the
 * paymentMethodsStateFlow context. The function returns as soon as the coroutine is launched,
 * before any row exists.
 */
package app.checkout2

import androidx.lifecycle.lifecycleScope
import app.home.HeaderUiModel
import app.home.PaymentTypeUiModel
import app.home.RecentPaymentUiModel
import app.home.UiModel
import app.payment5.PaymentMethod2
import app.resource.ids.StringResources
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun PaymentMethodPickerActivity.loadPaymentList(availablePaymentMethods: List<PaymentMethod2>) {
    lifecycleScope.launch(paymentMethodsFlow!!) {
        val recentPayments = paymentMethodFilter!!.fetchAvailableMethods(availablePaymentMethods)

        val uiItems = mutableListOf<UiModel>()
        // The recents section is a header followed by one RecentPaymentUiModel for each recent
        // payment, each paired with the method looked up by its payment type.
        if (recentPayments.isNotEmpty()) {
            uiItems.add(HeaderUiModel(StringResources.payment_list_header_recents))
            recentPayments.mapTo(uiItems, { savedPayment ->
                val paymentMethod = paymentMethodState!!.findByPaymentType(savedPayment.paymentType)

                RecentPaymentUiModel(
                    recentPaymentInfo = savedPayment,
                    paymentMethod = paymentMethod
                )
            })
        }
        if (availablePaymentMethods.isNotEmpty()) {
            // The payment types header appears only when a recents section comes before it. For
            // example, 0 recents and 3 methods give 3 rows, while 2 recents and 3 methods give 7.
            if (recentPayments.isNotEmpty()) {
                uiItems.add(HeaderUiModel(StringResources.payment_list_header_payment_types))
            }
            availablePaymentMethods.mapTo(uiItems, { paymentMethod ->
                PaymentTypeUiModel(paymentMethod)
            })
        }

        // This is reached even when both inputs are empty, so the picker then receives an empty
        // list.
        withContext(paymentMethodsStateFlow!!) {
            updatePaymentTypesSuspend(this@loadPaymentList, uiItems)
        }
    }
}
