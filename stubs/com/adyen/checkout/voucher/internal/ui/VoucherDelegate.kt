// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.voucher.internal.ui

import android.content.Context
import com.adyen.checkout.voucher.internal.ui.model.VoucherOutputData
import kotlinx.coroutines.flow.StateFlow

/**
 * The voucher action's state behind the voucher views: the voucher shown (its reference to copy)
 * and its download. The stand-in is never handed a voucher action, so no voucher is ever issued.
 */
interface VoucherDelegate {
    /** The voucher currently shown; its reference is null while there is none. */
    val outputDataFlow: StateFlow<VoucherOutputData>

    /** Opens the voucher's download link; with no voucher there is nothing to open. */
    fun downloadVoucher(context: Context)
}
