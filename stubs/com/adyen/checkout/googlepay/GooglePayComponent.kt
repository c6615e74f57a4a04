// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.checkout.support.MultiActionHolder
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.google.android.gms.wallet.PaymentData
import org.json.JSONObject
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.PaymentMethodTypes
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.internal.PaymentObserverRepository
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams
import app.googlepay.GooglePayComponentDelegate

/**
 * Google Pay payment component (a ViewModel) over the delegate that holds its settings and state, and
 * the delegate of the actions a payment may need. The stand-in's wallet never hands out payment data
 * (only a test's own call gives a result with some); the wallet's token in such a result goes to the
 * callback's onSubmit, and a redirect's return handed to [handleIntent] is read as the SDK reads it
 * (`MultiActionHolder.parseRedirectResult`) and goes to its onAdditionalDetails.
 */
open class GooglePayComponent(
    @JvmField val delegate: Any?,
    @JvmField val genericActionDelegate: Any? = null,
    private val callback: ComponentCallback<GooglePayComponentState>? = null,
) : ViewModel() {
    open fun handleActivityResult(resultCode: Int, data: Intent?) {
        val paymentData = data?.takeIf { resultCode == Activity.RESULT_OK }?.let(PaymentData::getFromIntent) ?: return
        val method = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
        val paymentMethod = GooglePayPaymentMethod(PAYMENT_METHOD_TYPES[0], null,
            method.getJSONObject("tokenizationData").getString("token"), method.optJSONObject("info")?.optString("cardNetwork"))
        callback?.onSubmit(GooglePayComponentState(PaymentComponentData(paymentMethod), true, paymentData))
    }

    open fun handleIntent(intent: Intent) {
        val callback = callback ?: return
        try {
            callback.onAdditionalDetails(ActionComponentData(details = MultiActionHolder(0, null).parseRedirectResult(intent.data)))
        } catch (e: CheckoutException) {
            callback.onError(ComponentError(e))
        }
    }

    /**
     * Builds the component for a fragment over the app's Google Pay delegate
     * (app.googlepay.GooglePayComponentDelegate, which holds the settings the payment data request is
     * made from), handing the wallet's results and the redirect's return to [callback].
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
            null,
            callback,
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
