// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.onlinebankingpl

import androidx.fragment.app.Fragment
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.core.Environment
import java.util.Locale

/** The online banking PL component's settings: the environment and client key it pays against. */
open class OnlineBankingPLConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: Any?,
    val amount: Amount?,
    val isSubmitButtonVisible: Boolean?,
    val hideIssuerLogos: Boolean?,
    val viewType: Any?,
    val genericActionConfiguration: GenericActionConfiguration,
)

/** The shopper's choice of bank as the component hands it on submit. */
open class OnlineBankingPLComponentState(
    val data: PaymentComponentData<OnlineBankingPLPaymentMethod>,
    val isInputValid: Boolean,
    val isReady: Boolean,
)

/**
 * Online banking PL issuer list component: the stand-in shows no bank list (its view is empty), so
 * the shopper never picks a bank and it never submits; no payment is made.
 */
open class OnlineBankingPLComponent(
    val paymentMethod: PaymentMethod,
    val configuration: OnlineBankingPLConfiguration,
    val callback: ComponentCallback<OnlineBankingPLComponentState>,
) {
    class Provider {
        fun get(
            fragment: Fragment,
            paymentMethod: PaymentMethod,
            configuration: OnlineBankingPLConfiguration,
            callback: ComponentCallback<OnlineBankingPLComponentState>,
            order: OrderRequest?,
            key: String?,
        ): OnlineBankingPLComponent = OnlineBankingPLComponent(paymentMethod, configuration, callback)
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
