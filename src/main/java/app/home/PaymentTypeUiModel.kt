/*
 * A list item wrapping one payment method, which PaymentAdapter renders as a type row.
 */
package app.home

import app.payment5.PaymentMethod2 as PaymentMethod

data class PaymentTypeUiModel(val paymentMethod: PaymentMethod): UiModel() {
    override fun getViewType(): Int = UiModelType.TYPE.view
}
