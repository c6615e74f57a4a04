package app.payment.adyen2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.payment.res.IntentHandler

/**
 * Pays a reservation through Adyen's web component. Its host passes "web_component_payment_type",
 * "web_component_return_url" and "web_component_payment_method" as arguments, and hands the
 * redirect back from the payment website to [handleIntent]. The Adyen SDK is not part of this
 * build, so the payment answers unpaid: the host gets RESULT_CANCELED.
 */
class WebComponentPaymentFragment : Fragment(), IntentHandler {
    companion object {
        const val ARG_PAYMENT_TYPE = "web_component_payment_type"
        const val ARG_RETURN_URL = "web_component_return_url"
        const val ARG_PAYMENT_METHOD = "web_component_payment_method"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val paymentType = arguments?.getSerializable(ARG_PAYMENT_TYPE)
        val message = TextView(inflater.context)
        message.gravity = Gravity.CENTER
        message.text = "Payment ${paymentType ?: ""} is not available.".replace("  ", " ")
        return message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No payment is made, so the caller always sees a cancelled payment.
        requireActivity().setResult(Activity.RESULT_CANCELED)
    }

    /** The redirect back from the payment website ends the unpaid payment. */
    override fun handleIntent(intent: Intent) {
        val returnUrl = arguments?.getString(ARG_RETURN_URL)
        val data = intent.data?.toString()
        if (returnUrl == null || data == null || data.startsWith(returnUrl)) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }
}
