/*
 * Hosts the Satispay payment screen and wires the SatispayPayViewModel's UI models into one flow.
 * Each signature state from signatureUiModel goes to satispayPayUiModel.createPayment, whose
 * navigation event opens the payment URL in an external activity. When the app comes back through
 * handleIntent, a payment hash from the deeplink starts order polling. A polled success then opens
 * the finish screen and finishes the activity. waitingForReturn ties the redirect, onResume and
 * handleIntent together. Saved state is never restored; the activity is finished instead.
 */
package app.payment.satispay

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.viewModelScope
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import app.checkout5.CheckoutUtils
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.logging.Logger
import app.payment.res.IntentHandler
import app.payment8.ProgressToolbarBindingBase
import app.payment5.PaymentMethod3
import app.payment.adyen2.PaymentStep as InterconnectionTransfer
import app.payments.satispay.SatispayActivityHolder
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.state.JsonUtils2
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A fragment for satispay payments.
 */
internal class SatispayPayFragment : InjectedFragment(), IntentHandler {

    @Inject lateinit var navigator: SatispayActivityHolder
    @Inject lateinit var paymentExternalNavigator: CheckoutUtils
    @Inject lateinit var analytics: ConsentRunner

    lateinit var binding: ProgressToolbarBindingBase
    /**
     * Set when the external payment page is opened. Cleared when handleIntent runs or when the
     * onResume timeout shows the error.
     */
    var waitingForReturn = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is registered as lifecycle owner, so the callback goes away with the
        // fragment. System back goes to the method selection, the same as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigator.navigateBackToSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // We don't support fragment state restoration: when it happens we log an error and finish
        // the activity.
        if (savedInstanceState != null) {
            Logger.error(RuntimeException("Fragment state restoration is not supported."))
            navigator.finishActivity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // We don't support fragment state restoration.
        if (savedInstanceState != null) {
            // On this path no view is created and binding stays uninitialized.
            return null
        }
        binding = ProgressToolbarBindingBase.inflate(
            inflater,
            container,
            false,
        )

        // Lets LiveData bound in the layout follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Setup toolbar with back navigation
        val toolbar = binding.includedBinding.toolbar
        toolbar.setTitle(StringResources.action_bar_title_payment)
        toolbar.setNavigationIcon(DrawableResourceIds.ic_back_white)
        toolbar.setNavigationOnClickListener {
            navigator.navigateBackToSelection()
        }

        // The run block wires and starts the view model and then returns it, so binding.viewModel
        // is assigned only after all observers and UI models are set up.
        binding.viewModel = viewModel<SatispayPayViewModel>().run {
            // Observe the viewModel's events
            JsonUtils2.observe(this@SatispayPayFragment, signatureLiveData) { orderSuccess ->
                paymentExternalNavigator.openFinishPayment(
                    activity = requireActivity(),
                    orderId = orderSuccess.orderId,
                    bookingHash = orderSuccess.downloadHash,
                    paymentMethod = orderSuccess.paymentMethod,
                    psp = orderSuccess.psp,
                    email = orderSuccess.email,
                )
                navigator.finishActivity()
            }

            // Each redirect event marks that a return is awaited before the app is left, so
            // onResume can tell a return from a normal resume.
            JsonUtils2.observeEvents(this@SatispayPayFragment, paymentLiveData) { paymentDetails ->
                waitingForReturn = true
                // The URL is parsed as given, and ACTION_VIEW lets the system pick the activity
                // that handles it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentDetails.url))
                startActivity(intent)
            }

            // Removing first matters when the view is recreated. MediatorLiveData.addSource throws
            // IllegalArgumentException if the same source is added again with a different
            // observer, and this lambda is new on every call.
            signatureLiveData.removeSource(pollOrderUiModel.successData)
            signatureLiveData.addSource(pollOrderUiModel.successData) {
                // A null content is skipped; only a non-null success is forwarded to
                // signatureLiveData, which triggers the finish observer above.
                it.getContentIfNotHandled()?.let { success -> signatureLiveData.value = success }
            }

            // The collector runs in viewModelScope, not the view's scope, and passes every emitted
            // signature state to createPayment.
            viewModelScope.launch {
                signatureUiModel.signatureState.collect {
                    satispayPayUiModel.createPayment(it)
                }
            }

            // Same remove-then-add guard as for successData, here forwarding the payment model's
            // navigation events to the redirect observer.
            paymentLiveData.removeSource(satispayPayUiModel.navigation)
            paymentLiveData.addSource(satispayPayUiModel.navigation) {
                paymentLiveData.value = it
            }

            // Start the UI models with the Satispay payment method
            val paymentMethod = getPaymentMethod.findByPaymentType(PaymentMethod3.SATISPAY)
            // All three UI models receive the same Satispay payment method, after the observers
            // and sources above are registered.
            signatureUiModel.start(viewModelScope, paymentMethod)
            satispayPayUiModel.init(viewModelScope, paymentMethod)
            pollOrderUiModel.initialize(viewModelScope, paymentMethod)

            return@run this
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        if (waitingForReturn) {
            // The user came back from the external payment page: if no result arrives shortly,
            // show the error screen.
            view?.postDelayed({
                if (waitingForReturn) {
                    binding.viewModel!!.showError()
                    waitingForReturn = false
                }
            }, 2000L)
        }

        // Posting delays the screen tracking event until the view's next message-queue pass. It is
        // sent on every resume.
        requireView().post {
            analytics.applyAll(TypedTrackingEvent(ScreenName.SATISPAY_SCREEN))
        }
    }

    override fun handleIntent(intent: Intent) {
        waitingForReturn = false
        // Relies on onCreateView having completed, because binding.viewModel is assigned only
        // there.
        val viewModel = binding.viewModel!!
        // A payment hash in the deeplink starts polling the order, otherwise an error is shown
        val paymentHash = intent.data?.let { viewModel.getPaymentDataFromDeeplink(it) }
        // isNullOrBlank covers both an intent without a data URI and an adapter result that is
        // null or blank.
        if (!paymentHash.isNullOrBlank()) {
            viewModel.pollState = InterconnectionTransfer.POLL_ORDER
            val pollOrderUiModel = viewModel.pollOrderUiModel
            // The hash is set on the poll model before startPolling is called.
            pollOrderUiModel.paymentHash = paymentHash
            pollOrderUiModel.startPolling()
        } else {
            viewModel.showError()
        }
    }
}
