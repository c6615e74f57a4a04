// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ideal

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IdealPaymentMethod
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent

/** What the iDEAL component hands to its callback: the payment method details with the bank picked. */
open class IdealComponentState(
    val data: PaymentComponentData<IdealPaymentMethod>,
    val isInputValid: Boolean,
    val isReady: Boolean,
)

/**
 * The iDEAL component: its form lists the payment method's banks (issuers), when it names any, and a
 * continue button that submits the iDEAL details (with the bank picked) to the callback. It only
 * collects the details: paying is the redirect to the bank that the app starts from them.
 */
open class IdealComponent internal constructor(
    val paymentMethod: PaymentMethod,
    val configuration: IdealConfiguration,
    val callback: ComponentCallback<IdealComponentState>,
) : ViewableComponent {

    private var issuer: String? = null

    override fun createView(context: Context, lifecycleOwner: LifecycleOwner): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val issuers = paymentMethod.issuers.orEmpty().filter { !it.isDisabled }
            if (issuers.isNotEmpty()) {
                addView(RadioGroup(context).apply {
                    issuers.forEach { bank ->
                        addView(RadioButton(context).apply {
                            id = View.generateViewId()
                            text = bank.name
                            setOnCheckedChangeListener { _, checked -> if (checked) issuer = bank.id }
                        })
                    }
                })
            }
            addView(Button(context).apply {
                text = "Continue"
                setOnClickListener { submit(issuers.isEmpty()) }
            })
        }

    /** Submits the details once a bank is picked (or when the method names no banks). */
    private fun submit(noBanks: Boolean) {
        val valid = noBanks || issuer != null
        val state = IdealComponentState(
            PaymentComponentData(IdealPaymentMethod(type = paymentMethod.type ?: TYPE, issuer = issuer)),
            valid,
            true,
        )
        callback.onStateChanged(state)
        if (valid) callback.onSubmit(state)
    }

    class Provider {
        fun get(
            fragment: Fragment,
            paymentMethod: PaymentMethod,
            configuration: IdealConfiguration,
            callback: ComponentCallback<IdealComponentState>,
            order: OrderRequest?,
            key: String?,
        ): IdealComponent = IdealComponent(paymentMethod, configuration, callback)
    }

    companion object {
        const val TYPE = "ideal"

        @JvmField
        val PROVIDER = Provider()
    }
}
