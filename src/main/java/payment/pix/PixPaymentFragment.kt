package payment.pix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout5.CheckoutUtils
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment5.PaymentMethod3
import app.payment8.ActionStatusBinding
import app.payments.pix.PixActivityHolder
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.state.JsonUtils2
import com.adyen.checkout.qrcode.QRCodeComponent
import dagger.Lazy
import kotlinx.coroutines.launch
import network.result.PixPaymentRepositoryFactory

/**
 * Pays a reservation with PIX through Adyen in three steps, tracked by the view model's status: get a
 * payment signature, start the Pix payment (whose action, the QR code, the Adyen component shows), then
 * poll the order until it is paid and the order confirmation opens. Its host hands the redirect back
 * from the payment website to [handleIntent].
 */
class PixPaymentFragment : InjectedFragment(), IntentHandler {

    // Set by the Pix activity's injector (IntegrationHub kind 18): its navigator, the view model
    // factory, the Adyen QR code action component (made on first use), the Pix payment repository,
    // the analytics tracker and the finish-payment navigator.
    lateinit var navigator: PixActivityHolder
    lateinit var actionComponent: Lazy<*>
    lateinit var repository: PixPaymentRepositoryFactory
    lateinit var tracker: ConsentRunner
    /** The finish-payment navigator (app.checkout5.CheckoutUtils). */
    lateinit var paymentExternalNavigator: Any

    private lateinit var binding: ActionStatusBinding

    /** The screen's binding: its view model is the binding's viewState. */
    fun getBinding(): ActionStatusBinding = binding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back leaves the whole payment screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigator.activity.finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ActionStatusBinding>(inflater, LayoutIds.fragment_adyen_pix_pay_reservation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.holder.toolbar.apply {
            setTitle(StringResources.action_bar_title_payment)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[PixPaymentViewModel::class.java]
        binding.setViewState(viewModel)
        viewModel.apply {
            val payUiModel = adyenPixPayUiModel
            // The Pix action (its QR code) goes to the Adyen component, shown in place of the status.
            JsonUtils2.observeEvents(viewLifecycleOwner, payUiModel.actionEvents) { action ->
                loadingState.set(true)
                (actionComponent.get() as QRCodeComponent).handleAction(action.action, requireActivity())
            }
            // A paid order opens its confirmation and ends the payment screen.
            JsonUtils2.observeEvents(viewLifecycleOwner, pollOrderUiModel.successData) { success ->
                (paymentExternalNavigator as CheckoutUtils).openFinishPayment(
                    requireActivity(), success.orderId, success.downloadHash, success.paymentMethod, success.psp, success.email,
                )
                navigator.activity.finish()
            }
            // The checkout stores the reservation's payment methods before it opens a payment screen;
            // without Pix among them no payment can start, and the screen says so.
            val paymentMethod = runCatching { getPaymentMethod.findByPaymentType(PaymentMethod3.PIX) }.getOrNull()
            if (paymentMethod == null) {
                signatureUiModel.errorMessage.set(getString(StringResources.payment_list_empty_message))
            } else if (status == PixStatus.GET_SIGNATURE && !signatureUiModel.loadingState.get() && signatureUiModel.signatureState.value == null) {
                payUiModel.paymentMethod = paymentMethod
                payUiModel.coroutineScope = viewModelScope
                pollOrderUiModel.initialize(viewModelScope, paymentMethod)
                viewModelScope.launch {
                    // A signature moves the payment on to the Pix payment request.
                    signatureUiModel.signatureState.collect { signature ->
                        if (signature != null && status == PixStatus.GET_SIGNATURE) {
                            moveTo(PixStatus.PROCESS_PAYMENT)
                            payUiModel.pixReference = signature.paymentSignature
                            payUiModel.isLoading.set(true)
                            payUiModel.errorMessage.set(payUiModel.getStringFromResId.getStringResource(StringResources.payment_check))
                            payUiModel.coroutineScope.launch(payUiModel.ioDispatcher) { payUiModel.startPixPaymentCoroutine() }
                        }
                    }
                }
                viewModelScope.launch {
                    // An authorised payment moves on to polling its order.
                    payUiModel.pixResult.collect { authorization ->
                        if (authorization != null && status != PixStatus.POLL_ORDER) {
                            loadingState.set(false)
                            moveTo(PixStatus.POLL_ORDER)
                            pollOrderUiModel.paymentHash = authorization.paymentHash
                            pollOrderUiModel.startPolling()
                        }
                    }
                }
                signatureUiModel.start(viewModelScope, paymentMethod)
            }
        }
        return binding.root
    }

    /** The redirect back from the payment website goes to the Adyen action component. */
    override fun handleIntent(intent: Intent) {
        (actionComponent.get() as QRCodeComponent).handleIntent(intent)
    }
}
