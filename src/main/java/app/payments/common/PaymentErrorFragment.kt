package app.payments.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The screen a payment flow (iDEAL, online banking PL) shows when the payment failed; its host's
 * fragment injector (app.analytics3.ComponentHolder) provides it. It only says so.
 */
class PaymentErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val message = TextView(inflater.context)
        message.gravity = Gravity.CENTER
        message.text = "The payment failed."
        return message
    }
}
