// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay

import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.google.android.gms.wallet.PaymentData

/** The Google Pay component's state: the payment data to submit, whether it holds a token, and the wallet's answer. */
data class GooglePayComponentState(
    val data: PaymentComponentData<GooglePayPaymentMethod>,
    val isInputValid: Boolean,
    val paymentData: PaymentData?,
)
