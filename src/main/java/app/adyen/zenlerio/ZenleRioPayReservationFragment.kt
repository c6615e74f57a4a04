/*
 * Runs a three-step payment screen: get a signature, send the payment, then poll the order.
 * onCreateView takes the fragment-scoped view model, observes its navigation, pending-action and
 * poll-success events, and, on the first creation only, connects the steps. A non-null signature
 * moves status to PROCESS_PAYMENT and starts the presenter. A non-null AuthorizationSuccess moves
 * status to POLL_ORDER and starts polling. System back and the toolbar arrow both open the cancel
 * dialog. Restored state is not supported: onCreate ends the flow and onCreateView returns no
 * view.
 */
package app.adyen.zenlerio

import app.payment.adyen2.PaymentStep as ZenleRioStatus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.await.AwaitComponent as AdyenComponentWrapper
import zenlerio.ZenleRioNavigator
import app.checkout5.CheckoutUtils
import di.provider.Provider2
import app.injection3.InjectedFragment
import app.logging.Logger
import payment5.OrderSuccess as PollOrderSuccess
import app.payment5.PaymentMethod3
import app.payment8.ImageButtonBinding
import designsystem.R
import app.state.JsonUtils2
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import javax.inject.Inject
import kotlinx.coroutines.launch

class ZenleRioPayReservationFragment : InjectedFragment() {

    @Inject
    lateinit var navigator: ZenleRioNavigator

    @Inject
    lateinit var paymentExternalNavigator: CheckoutUtils

    /**
     * Its get() result is cast to the Adyen await component when a pending action arrives, so a
     * provider of any other type makes that cast throw.
     */
    @Inject
    lateinit var awaitComponent: Provider2

    /**
     * Assigned only in onCreateView when there is no saved state, so it is never set on a restored
     * fragment.
     */
    private lateinit var binding: ImageButtonBinding

    /**
     * The callback is tied to this fragment's lifecycle, so system back opens the cancel dialog
     * instead of popping the screen while the fragment is alive.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    cancelReservation()
                }
            }
        )
    }

    /**
     * With saved state the error is logged and the whole flow is finished; onCreateView then
     * returns null for the same case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            Logger.error(RuntimeException("Fragment state restoration is not supported."))
            navigator.finishAdyenPayFlow()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (savedInstanceState == null) {

            binding = ImageButtonBinding.inflate(inflater, container, false)
            // Lets the data-bound observables in the layout update while the view lifecycle is
            // active.
            binding.lifecycleOwner = viewLifecycleOwner

            val toolbar = binding.toolbarLayout.toolbar
            toolbar.setTitle(R.string.action_bar_title_payment)
            toolbar.setNavigationIcon(R.drawable.ic_back_white)
            toolbar.setNavigationOnClickListener { cancelReservation() }

            // Scoped to this fragment's viewModelStore, so a view recreated from the back stack
            // reuses the same view model, its steps and its initialized flag.
            val viewModel = ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
            )[ZenleRioPayViewModel::class]

            // ExtraSkipEvent is the only handled navigation event, and it ends the payment flow.
            JsonUtils2.observe(this, viewModel.navigationEvent) {
                when (it) {
                    ExtraSkipEvent -> navigator.finishAdyenPayFlow()
                }
            }

            JsonUtils2.observeEvents(this, viewModel.pollOrderUiModel.successData) {
                openFinishPayment(it)
            }

            JsonUtils2.observeEvents(this, viewModel.adyenZenleRioPayUiModel.pendingAction) {
                openPendingAction(it)
            }

            // extras
            val paymentMethodDetails = BundleCompat.getParcelable(
                requireArguments(),
                "zenlerio_payment_method",
                PaymentMethodDetails::class.java
            )!!

            // Without this guard, a second view creation would launch duplicate collectors and
            // start every step again.
            if (viewModel.initialized.not()) {
                viewModel.initialized = true
                with(viewModel) {
                    // Collectors run in viewModelScope, so they outlive the view. The null state
                    // is skipped, and each non-null signature advances the flow.
                    viewModelScope.launch {
                        signatureUiModel.signatureState.collect {
                            it?.let {
                                // Status changes before the payment starts, so the combined
                                // indicators read the presenter's observables from then on.
                                status = ZenleRioStatus.PROCESS_PAYMENT
                                with(adyenZenleRioPayUiModel) {
                                    // Must be set before startZenleRioPayment, because pay asserts
                                    // that paymentHash is non-null.
                                    paymentHash = it.paymentSignature
                                    startZenleRioPayment()
                                }
                            }
                        }
                    }
                    viewModelScope.launch {
                        adyenZenleRioPayUiModel.authorizationStateFlow.collect {
                            it?.let {
                                // Polling uses the hash carried by AuthorizationSuccess, which
                                // handleResult took from the payment response.
                                status = ZenleRioStatus.POLL_ORDER
                                with(pollOrderUiModel) {
                                    paymentHash = it.paymentHash
                                    startPolling()
                                }
                            }
                        }
                    }
                    // One lookup result is shared by all three step models.
                    val paymentMethod = getPaymentMethod.findByPaymentType(PaymentMethod3.ZENLERIO)
                    signatureUiModel.start(
                        coroutineScope = viewModelScope,
                        paymentMethod = paymentMethod
                    )
                    // Stores the scope, method and details once. startZenleRioPayment and
                    // takeAction later launch on this scope.
                    adyenZenleRioPayUiModel.start(
                        coroutineScope = viewModelScope,
                        paymentMethod = paymentMethod,
                        paymentMethodDetails = paymentMethodDetails
                    )
                    pollOrderUiModel.initialize(
                        coroutineScope = viewModelScope,
                        paymentMethod = paymentMethod
                    )
                }
            }
            // Binds the layout to the view model's combined loading, completion and message
            // values.
            binding.setViewModel(viewModel)
            binding.root
        } else {
            null
        }
    }

    /**
     * Shared by system back and the toolbar arrow, so neither closes the payment without the
     * dialog.
     */
    private fun cancelReservation() {
        navigator.openCancelPaymentDialog(RequestKeys.PAYMENT_CANCEL_RESERVATION_SUCCESS_KEY)
    }

    /**
     * The action and the current activity go to the await component, which handles the PENDING
     * result.
     */
    private fun openPendingAction(pendingAction: PendingAction) {
        val adyenComponent = awaitComponent.get() as AdyenComponentWrapper
        adyenComponent.handleAction(
            action = pendingAction.action,
            activity = requireActivity()
        )
    }

    /**
     * Passes the poll result fields on, with downloadHash as the booking hash, then finishes the
     * host activity so the user cannot return to the payment screen.
     */
    private fun openFinishPayment(pollOrderSuccess: PollOrderSuccess) {
        paymentExternalNavigator.openFinishPayment(
            activity = requireActivity(),
            orderId = pollOrderSuccess.orderId,
            bookingHash = pollOrderSuccess.downloadHash,
            paymentMethod = pollOrderSuccess.paymentMethod,
            psp = pollOrderSuccess.psp,
            email = pollOrderSuccess.email
        )
        // A safe call, so nothing is finished if the fragment is already detached.
        activity?.finish()
    }
}
