/*
 * A list item pairing a saved payment summary with its method, which PaymentAdapter renders as a
 * recent row with a remove button.
 */
package app.home

import app.payment5.PaymentMethod2 as PaymentMethod
import app.payment5.SavedPaymentSummary as RecentPaymentInfo

data class RecentPaymentUiModel(val recentPaymentInfo: RecentPaymentInfo, val paymentMethod: PaymentMethod): UiModel() {
    override fun getViewType(): Int = UiModelType.RECENT.view
}
