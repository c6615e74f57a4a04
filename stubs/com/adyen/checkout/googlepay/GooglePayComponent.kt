// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodTypes
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.internal.PaymentObserverRepository
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams
import app.googlepay.GooglePayComponentDelegate

/**
 * Google Pay payment component (a ViewModel) over the delegate that holds its settings and state, and
 * the delegate of the actions a payment may need. The stand-in's wallet never
 * hands out payment data, so the results it is given carry no payment to report.
 */
open class GooglePayComponent(
    @JvmField val delegate: Any?,
    @JvmField val genericActionDelegate: Any? = null,
) : ViewModel() {
    open fun handleActivityResult(resultCode: Int, data: Intent?) {}

    open fun handleIntent(intent: Intent) {}

    /**
     * Builds the component for a fragment over the app's Google Pay delegate
     * (app.googlepay.GooglePayComponentDelegate, which holds the settings the payment data request is
     * made from); the stand-in's component never calls [callback].
     */
    class Provider {
        fun get(
            fragment: Fragment,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            callback: ComponentCallback<GooglePayComponentState>,
            order: Any?,
            key: String?,
        ): GooglePayComponent = GooglePayComponent(
            GooglePayComponentDelegate(
                PaymentObserverRepository(),
                paymentMethod,
                order as OrderRequest?,
                GooglePayComponentParams.from(configuration, paymentMethod),
                object : AnalyticsManager {},
            ),
        )
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()

        /** The payment method types this component pays. */
        @JvmField
        val PAYMENT_METHOD_TYPES = listOf(PaymentMethodTypes.GOOGLE_PAY, PaymentMethodTypes.GOOGLE_PAY_LEGACY)
    }
}
