/*
 * Turns one payment-list status into a call on PaymentMethodsViewModel. Success refreshes the
 * payment state; every other handled status reports an error message through
 * reportPaymentMethodsError. The status is fixed at construction, so each instance acts on exactly
 * one value.
 */
package app.checkout2

import app.payment5.PaymentMethodsError
import app.payment5.PaymentMethodsLoadState
import app.payment5.PaymentMethodsSuccess
import app.payment5.PaymentStatus
import app.resource.ids.StringResources

class PaymentListStateCollector(
    val paymentListState: PaymentStatus,
    val paymentListView: PaymentMethodsViewModel
) {

    suspend fun collectState(): Unit {
        when (paymentListState) {
            is PaymentMethodsSuccess -> {
                paymentListView.refreshPaymentState()
            }
            // LOADING is reported with the empty-list message, not shown as progress.
            PaymentMethodsLoadState.LOADING -> {
                PaymentMethodsViewModel.reportPaymentMethodsError(
                    paymentListView,
                    paymentListView.getStringFromResId.getStringResource(StringResources.payment_list_empty_message)
                )
            }
            is PaymentMethodsError -> {
                // An error passes its own message through instead of a resource string.
                PaymentMethodsViewModel.reportPaymentMethodsError(paymentListView, paymentListState.error)
            }
            // IDLE is reported with the generic server error text.
            PaymentMethodsLoadState.IDLE -> {
                PaymentMethodsViewModel.reportPaymentMethodsError(
                    paymentListView,
                    paymentListView.getStringFromResId.getStringResource(StringResources.message_error_on_server)
                )
            }
        }
        return Unit
    }
}
