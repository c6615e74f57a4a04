// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.onlinebankingpl

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.OnlineBankingPLPaymentMethod
import com.adyen.checkout.core.Environment
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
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
 * Online banking PL issuer list component: its form lists the payment method's banks (issuers) and a
 * continue button that submits the details with the bank picked to the callback. It only collects the
 * details: paying is the redirect to the bank that the app starts from them.
 */
open class OnlineBankingPLComponent(
    val paymentMethod: PaymentMethod,
    val configuration: OnlineBankingPLConfiguration,
    val callback: ComponentCallback<OnlineBankingPLComponentState>,
) : ViewableComponent {

    private var issuer: String? = null

    override fun createView(context: Context, lifecycleOwner: LifecycleOwner): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RadioGroup(context).apply {
                paymentMethod.issuers.orEmpty().filter { !it.isDisabled }.forEach { bank ->
                    addView(RadioButton(context).apply {
                        id = View.generateViewId()
                        text = bank.name
                        setOnCheckedChangeListener { _, checked -> if (checked) issuer = bank.id }
                    })
                }
            })
            addView(Button(context).apply {
                text = "Continue"
                setOnClickListener { submit() }
            })
        }

    /** Submits the details once a bank is picked; without one the state is reported invalid. */
    private fun submit() {
        val state = OnlineBankingPLComponentState(
            PaymentComponentData(OnlineBankingPLPaymentMethod(type = paymentMethod.type, issuer = issuer)),
            issuer != null,
            true,
        )
        callback.onStateChanged(state)
        if (state.isInputValid) callback.onSubmit(state)
    }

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
