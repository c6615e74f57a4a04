/*
 * Hosts the PayPal payment screen. It inflates the sheet layout, sets up the toolbar, obtains the
 * PayPal view model and, when a reservation is available, starts processing the payment in the
 * view model's scope. Braintree's PayPal callbacks either store the nonce and process the payment,
 * or log the error and start the payment again.
 */
package app.paypal.checkout

import app.paypal.checkout.PayPalViewModel2 as PayPalViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout5.CheckoutUtils
import app.welvolia.BackPressedHandler
import app.factory.ActionDispatcher
import app.injection3.InjectedFragment
import app.logging.Logger
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import app.payment.adyen.ActionHandler
import app.payment.res.LayoutIds
import app.payment4.PaymentSupport
import app.payment5.PaymentMethod3
import app.payment8.SheetBinding
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.toolbar.ToolbarUtils
import clicks.ClickAction
import com.braintreepayments.api.UserCanceledException
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.launch

class PayPalPaymentFragment : InjectedFragment(), PayPalListener {

    lateinit var binding: SheetBinding

    lateinit var braintreeClient: BraintreeClient
    lateinit var navigator: PaymentSupport
    lateinit var analytics: CheckoutUtils
    lateinit var paypalClient: PayPalClient
    lateinit var viewModel: PayPalViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the fragment is the lifecycle owner, the callback is removed when the fragment
        // is destroyed instead of staying in the activity's dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressedHandler(1, this),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding and viewModel are assigned on every creation, including when state is
        // restored.

        binding = DataBindingUtil.inflate(
            inflater, LayoutIds.fragment_paypal_payment, container, false,
        )
        // Data-bound LiveData updates follow the view's lifecycle rather than the fragment's,
        // which outlives its view.
        binding.setLifecycleOwner(viewLifecycleOwner)

        binding.holder.toolbar.apply {
            setTitle(StringResources.action_bar_title_payment)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            setNavigationOnClickListener(ClickAction(2, this@PayPalPaymentFragment))
        }
        ToolbarUtils.setUpToolbar(binding.holder.toolbar)

        val factory = viewModelFactory
        val store = viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        val provider = ViewModelProvider(store, factory, creationExtras)
        val modelClass = PayPalViewModel::class

        // The key is the same one ViewModelProvider.get(Class) uses, so the instance is shared
        // with any lookup by class in the same store; qualifiedName is null for local and
        // anonymous classes, hence the exception.
        val viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (modelClass.qualifiedName ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels",
            )),
            modelClass,
        )

        // requireArguments throws IllegalStateException when no arguments were set; missing extras
        // default to false and -1.
        val paypalExtras = requireArguments()
        val isRecurrentPayment =
            paypalExtras.getBoolean("extra_paypal_recurrent_payment", false)
        val paypalPaymentId =
            paypalExtras.getInt("extra_paypal_payment_data_local_id", -1)

        with(viewModel) {
            stepIndex = paypalPaymentId
            processing = isRecurrentPayment
            // The view model survives view recreation, so the payer id and nonce from an earlier
            // attempt are cleared before a new run.
            payerId = null
            nonce = null

            if (reservationInfo.isAvailable()) {
                setLoading(true)
                paymentState = selectedPaymentMethod.getSelectedPaymentMethod()
                    ?: throw IllegalStateException("Selected Payment method cannot be null")
                // check throws IllegalStateException for any other method type, so code below can
                // rely on paymentState being a non-null PayPal method.
                check(paymentState!!.type == PaymentMethod3.PAYPAL) {
                    "Current payment method type should be PayPal"
                }
                paypalToken = paymentState!!.paymentToken
                pollOrderUiModel.initialize(viewModelScope, paymentState!!)
                // In viewModelScope the processing continues across view recreation, and each
                // onCreateView call with an available reservation launches another run.
                viewModelScope.launch {
                    ProcessPayPalPaymentLambda(paypalPaymentId, this@with).invoke()
                }
            } else {
                payButtonText.set(
                    stringResolver.getStringResource(StringResources.cart_tickets_empty_text),
                )
            }
        }

        // The events come wrapped in ConsumableEvent: each is handed on once.
        observeEvent(
            viewModel.events,
            ActionDispatcher(
                1,
                this,
                viewModel,
            ),
        )
        observe(
            viewLifecycleOwner,
            viewModel.pollOrderUiModel.successData,
            ActionHandler(
                2,
                this,
            ),
        )

        // The setup above uses the local value because this field is still uninitialized until
        // here; callbacks that read it earlier would throw UninitializedPropertyAccessException.
        this.viewModel = viewModel
        return binding.apply { setSheetState(viewModel) }.root
    }

    fun handleBraintreeError(error: Exception) {
        val viewModel = viewModel
        // Cancellation and other errors differ only in the logged message, and both end in
        // startPayment. For example, a user who cancels in PayPal is logged as a validation error
        // and the payment starts again.
        if (error is UserCanceledException) {
            Logger.error(
                RuntimeException("Braintree validation error", error),
            )
        } else {
            Logger.error(
                RuntimeException("Failed to get Braintree nonce", error),
            )
        }
        viewModel.startPayment()
    }

    /** The PayPal account's nonce is submitted with the payment. */
    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        viewModel.nonce = payPalAccountNonce.string
        viewModel.processPayment()
    }

    override fun onPayPalFailure(error: Exception) = handleBraintreeError(error)
}
