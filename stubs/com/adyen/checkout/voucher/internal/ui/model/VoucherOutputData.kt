// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.voucher.internal.ui.model

/** What the voucher views show of a voucher: its payment method, reference and download link. */
data class VoucherOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?,
    val reference: String?,
    val downloadUrl: String?,
)
