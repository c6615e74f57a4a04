// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.mbway

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import checkout.ActionData
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod
import com.adyen.checkout.core.Environment
import com.adyen.checkout.ui.core.internal.ui.ViewableComponent
import states.Amenity
import java.util.Locale

/** The MB WAY component's settings, with the settings of the actions an MB WAY payment may need. */
class MBWayConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: Any?,
    val amount: Amount?,
    val isSubmitButtonVisible: Boolean?,
    val genericActionConfiguration: GenericActionConfiguration,
)

/**
 * MB WAY payment component: its form is the shopper's mobile number; each change reports the state
 * (the MB WAY details with the number, valid for a number of 9 digits) to the screen's listener. The
 * stand-in can't pay, so its own submit refuses.
 */
open class MBWayComponent(
    val paymentMethod: PaymentMethod,
    val configuration: MBWayConfiguration,
    val callback: ActionData,
) : ViewableComponent {
    open fun isConfirmationRequired(): Boolean = false
    open fun submit() {
        throw com.adyen.checkout.core.exception.ComponentException("Adyen checkout is not available: unpaid")
    }

    override fun createView(context: Context, lifecycleOwner: LifecycleOwner): View =
        EditText(context).apply {
            hint = "Mobile number"
            inputType = InputType.TYPE_CLASS_PHONE
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val number = s.toString().filterNot { it == ' ' }
                    val details = MBWayPaymentMethod(type = paymentMethod.type ?: TYPE, telephoneNumber = number)
                    callback.updateState(Amenity(PaymentComponentData(details), number.length == 9 && number.all { it.isDigit() }, true))
                }
            })
        }

    class Provider {
        fun get(
            fragment: Fragment,
            paymentMethod: PaymentMethod,
            configuration: MBWayConfiguration,
            callback: ActionData,
            order: OrderRequest?,
            key: String?,
        ): MBWayComponent = MBWayComponent(paymentMethod, configuration, callback)
    }

    companion object {
        const val TYPE = "mbway"

        @JvmField
        val PROVIDER = Provider()
    }
}
