/*
 * Hosts the Swish payment screen. It inflates the bound layout, gets SwishPaymentViewModel and
 * wires the payment pipeline once for each fragment instance. A signature leads to a payment, and
 * its action goes to the QR code component. The returned intent goes back to that component, and
 * an authorization result starts order polling, whose success opens the finish screen. The
 * redirectPending flag is shared with SwishActionHandler and SwishTask, so a return without an
 * intent is reported as a failure.
 */
package app.payment.swish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.qrcode.QRCodeComponent as QrCodeComponent
import app.checkout5.CheckoutUtils
import clicks.ClickAction
import app.consent.flow2.ConsentRunner
import app.welvolia.BackPressedHandler
import app.injection3.InjectedFragment
import app.lifecycle.observeEvent as observe2
import app.logging.Logger
import swish.PaymentMethodNavigator
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment5.PaymentMethod3
import app.payment8.ItemBinding as AmenitiesView
import javax.inject.Provider as Provider2
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import kotlinx.coroutines.launch

/**
 * Fragment with Swish Payment form.
 */
internal class SwishFragment : InjectedFragment(), IntentHandler {

    internal lateinit var binding: AmenitiesView
    internal lateinit var analytics: ConsentRunner
    internal lateinit var qrCodeComponent: Provider2<QrCodeComponent>
    internal lateinit var navigator: PaymentMethodNavigator
    internal lateinit var paymentExternalNavigator: CheckoutUtils
    /**
     * Set when an action is handed to the QR code component. It is cleared when an intent comes
     * back, or when the delayed check reports the failure.
     */
    internal var redirectPending = false
    /**
     * Keeps onCreateView from adding the sources, launching the collections and starting the
     * models a second time if the view is recreated for the same fragment instance.
     */
    private var paymentStepsStarted = false

    /**
     * The flag is cleared before forwarding, so the delayed check posted from onResume does
     * nothing once the redirect has returned.
     */
    override fun handleIntent(intent: Intent) {
        redirectPending = false
        qrCodeComponent.get().handleIntent(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressedHandler(10, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // a saved state means the fragment is being restored, which is not supported
        if (savedInstanceState != null) {
            Logger.error(RuntimeException("Fragment state restoration is not supported."))
            navigator.activity.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A restored fragment gets no view, because onCreate has already asked the activity to
        // finish.
        if (savedInstanceState == null) {
            binding = DataBindingUtil.inflate<AmenitiesView>(inflater, LayoutIds.fragment_adyen_swish_pay_reservation, container, false).also {
                it.lifecycleOwner = viewLifecycleOwner
                it.holder.toolbar.apply {
                    setTitle(StringResources.action_bar_title_payment)
                    setNavigationIcon(DrawableResourceIds.ic_back_white)
                    setNavigationOnClickListener(ClickAction(26, this@SwishFragment))
                }
            }
            val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[SwishPaymentViewModel::class.java]
            // Both handlers are registered on every view creation, unlike the one-time wiring
            // below.
            observe2(viewModel.orderSuccess, SwishActionHandler(this, 0))
            observe2(viewModel.paymentAction, SwishActionHandler(this, 1))
            if (!paymentStepsStarted) {
                paymentStepsStarted = true
                val toOrderSuccess = PaymentStepHandler(viewModel, 0)
                // Polling successes pass through PaymentStepHandler type 0 before they reach
                // orderSuccess.
                viewModel.orderSuccess.addSource(viewModel.pollOrderUiModel.successData) { toOrderSuccess.invoke(it) }
                // Both collections run in viewModelScope and stop only when the view model is cleared.
                // The collections are ObservePaymentStateCoroutine and ObservePollingCoroutine.
                viewModel.viewModelScope.launch { viewModel.observePaymentState() }
                viewModel.viewModelScope.launch { viewModel.observePolling() }
                val toPaymentAction = PaymentStepHandler(viewModel, 1)
                viewModel.paymentAction.addSource(viewModel.adyenSwishPayUiModel.actionLiveData) { toPaymentAction.invoke(it) }
                // The same Swish payment method goes to the signature, Adyen and polling models.
                // They are started only after the collectors and sources are in place.
                val paymentMethod = viewModel.getPaymentMethod.findByPaymentType(PaymentMethod3.SWISH)
                viewModel.signatureUiModel.start(viewModel.viewModelScope, paymentMethod)
                viewModel.initAdyenPay(viewModel.viewModelScope, paymentMethod)
                viewModel.pollOrderUiModel.initialize(viewModel.viewModelScope, paymentMethod)
            }
            binding.setItemState(viewModel)
            return binding.root
        }
        return null
    }

    override fun onResume() {
        super.onResume()
        if (redirectPending) {
            // After two seconds, if no intent has cleared the flag, SwishTask type 0 reports the
            // dismissed redirect as a failure.
            view?.postDelayed(SwishTask(this, 0), 2_000L)
        }
        // Screen tracking is posted, so it runs after this call returns, and it runs on every
        // resume.
        requireView().post(SwishTask(this, 1))
    }
}
