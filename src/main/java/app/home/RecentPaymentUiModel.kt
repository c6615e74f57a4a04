package app.home

import app.payment5.PaymentMethod2 as PaymentMethod
import paymentmethod.RecentPaymentInfo

data class RecentPaymentUiModel(val recentPaymentInfo: RecentPaymentInfo, val paymentMethod: PaymentMethod): PaymentItem() {
    /**
     * PaymentAdapter creates a LazyViewHolder for this view type and casts the bound item back to
     * this class.
     */
    override val viewType: Int = PaymentViewType.RECENT.view
}
