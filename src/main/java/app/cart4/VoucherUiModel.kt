/*
 * Keeps the voucher code and formatted amount as observables, with voucherDisplay derived from
 * both; CartSummaryViewModel sets or clears the pair together.
 */
package app.cart4

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.factory.DerivedCondition
import price.HtmlPriceFormatter

class VoucherUiModel(
    val priceFormatter: HtmlPriceFormatter,
) {
    val voucherCode = ObservableField<String>()
    val voucherAmount = ObservableField<String>()
    val voucherDisplay = DerivedCondition(this, arrayOf<Observable>(voucherCode, voucherAmount), 9)
}
