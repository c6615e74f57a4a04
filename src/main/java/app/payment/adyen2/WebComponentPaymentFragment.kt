package app.payment.adyen2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.payment.res.IntentHandler
import app.payment5.PaymentMethod3
import app.resource.ids.StringResources
import app.state.JsonUtils2
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.redirect.RedirectComponent
import dagger.Lazy
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import sofortnavigation.AdyenSofortActivityHolder

/**
 * Pays a reservation through Adyen's web component. Its host passes "web_component_payment_type",
 * "web_component_return_url" and "web_component_payment_method" as arguments, and hands the
 * redirect back from the payment website to [handleIntent]. The pay button starts the redirect
 * through the Adyen redirect component, which gets the returning redirect and gives the result: a
 * failed or cancelled payment ends the screen with RESULT_CANCELED.
 */
class WebComponentPaymentFragment : Fragment(), IntentHandler {
    companion object {
        const val ARG_PAYMENT_TYPE = "web_component_payment_type"
        const val ARG_RETURN_URL = "web_component_return_url"
        const val ARG_PAYMENT_METHOD = "web_component_payment_method"
    }

    // Set by the Sofort and iDEAL activities' injectors (IntegrationHub kind 16, ThreadLocalHolder
    // kind 9): the activity's injector and navigator, the view model factory and the Adyen web
    // action component, made on first use. The app's injector (PaymentsModule) sets the injector and
    // the view model factory when the fragment attaches.
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var navigator: AdyenSofortActivityHolder
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var actionComponent: Lazy<*>
    /** The finish-payment navigator (app.checkout5.CheckoutUtils, which builds with the core). */
    lateinit var paymentExternalNavigator: Any

    val redirectComponent = RedirectComponent {
        // The component found no payment in the redirect, so the host sees a cancelled payment.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun onAttach(context: Context) {
        // The app's injector, as the iDEAL and online banking screens' injectors have none for it.
        (requireActivity().application as HasAndroidInjector).androidInjector().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val paymentType = arguments?.getSerializable(ARG_PAYMENT_TYPE) as PaymentMethod3?
        val paymentMethod = arguments?.let {
            BundleCompat.getParcelable(it, ARG_PAYMENT_METHOD, PaymentMethodDetails::class.java)
        }
        val context = inflater.context
        val title = TextView(context)
        title.setText(StringResources.action_bar_title_payment)
        // The details' type when the host passed them, else the payment type's key.
        val method = TextView(context)
        method.text = paymentMethod?.type ?: paymentType?.key
        val payButton = Button(context)
        payButton.setText(StringResources.pay_button)
        payButton.setOnClickListener {
            // The payment website's address comes with the backend's redirect action, which the
            // payment (after its signature) brings; the shopper comes back through ARG_RETURN_URL to
            // handleIntent.
            val model = ViewModelProvider(this, viewModelFactory)[AdyenPaymentViewModel::class.java]
            val pay = model.adyenWebComponentPayUiModel
            JsonUtils2.observeEvents(viewLifecycleOwner, pay.redirectAction) { redirectComponent.handleAction(it.action, requireActivity()) }
            pay.paymentMethod = model.getPaymentMethod.findByPaymentType(paymentType!!)
            pay.returnUrl = requireArguments().getString(ARG_RETURN_URL)!!
            pay.paymentMethodDetails = paymentMethod
            pay.coroutineScope = model.viewModelScope
            model.viewModelScope.launch(pay.ioDispatcher) {
                pay.paymentReference = model.signatureUiModel.signatureState.filterNotNull().first().paymentSignature
                model.signatureStep = PaymentStep.PROCESS_PAYMENT
                pay.webComponentPaymentCoroutine()
            }
            model.signatureUiModel.start(model.viewModelScope, pay.paymentMethod)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(method)
            addView(payButton)
        }
    }

    /** The redirect back from the payment website goes to the redirect component. */
    override fun handleIntent(intent: Intent) {
        val returnUrl = arguments?.getString(ARG_RETURN_URL)
        val data = intent.data?.toString()
        if (returnUrl == null || data == null || data.startsWith(returnUrl)) {
            redirectComponent.handleIntent(intent)
        }
    }
}
