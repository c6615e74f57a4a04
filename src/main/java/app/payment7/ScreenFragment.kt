package app.payment7

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout5.CheckoutUtils
import app.injection3.InjectedFragment
import app.lifecycle.observe
import app.payment.PaymentSignatureRepository
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment5.PaymentMethod3
import app.payment6.AdyenCardPaymentData
import app.payment8.PaymentStatusBinding
import app.welvolia.BackPressedHandler
import com.adyen.checkout.action.core.GenericActionComponent
import dagger.Lazy
import payment6.CreditCardFragmentLauncher
import de.braberio.network.entity.payment.RemoteInstallmentOption
import de.braberio.network.entity.payment.RemotePaymentDetails
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The Adyen credit card pay reservation screen (tag "AdyenCreditCardPayReservationFragment"): runs
 * [AdyenCreditCardViewModel]'s payment for the card of its arguments ("is_saved_payment",
 * "save_credit_card", "card_payment_data", "saved_credit_card_id"), from the payment signature on,
 * and shows its progress.
 * Its toolbar's back button goes to the activity's back dispatcher; Adyen actions come back through
 * the web action component (MultiCallback kind 6), which runs each action the view model asks for and
 * takes the redirect's return that the activity hands on (handleIntent).
 */
class ScreenFragment : InjectedFragment(), IntentHandler {

    lateinit var binding: PaymentStatusBinding

    /** True while an Adyen redirect (the card's challenge) is open; its dismissal is reported once (U_2 kind 14). */
    var isRedirectPending = false

    @Inject
    lateinit var paymentExternalNavigator: CheckoutUtils

    // Set by the credit card activity's injector (IntegrationHub kind 17): its navigator and the
    // Adyen web action component, made on first use.
    @Inject
    lateinit var navigator: CreditCardFragmentLauncher

    @Inject
    lateinit var actionComponent: Lazy<*>

    /** The payment signature's repository, from the credit card activity's component. */
    @Inject
    lateinit var repository: PaymentSignatureRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_adyen_credit_card_pay_reservation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Back is ignored while the payment runs; after a card input error it returns to the input.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressedHandler(14, this))

        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[AdyenCreditCardViewModel::class.java]
        // The payment starts once per view model, not again when the view is rebuilt.
        if (viewModel.currentStep == PaymentStep.GET_SIGNATURE && viewModel.isLoading.get() != true) {
            val args = requireArguments()
            viewModel.isSavedPaymentRequested = args.getBoolean("is_saved_payment")
            // The saved card to pay with (ActionDispatcher's PayWithSavedCard puts its local id).
            viewModel.recentPaymentId = args.getInt("saved_credit_card_id", -1)
            viewModel.isSaveCardRequested = args.getBoolean("save_credit_card")
            viewModel.shouldStoreCardRemotely = viewModel.isSaveCardRequested
            viewModel.paymentMethod = viewModel.getPaymentMethod.findByPaymentType(PaymentMethod3.ADYEN_CC)
            val cardPaymentData = BundleCompat.getParcelable(args, "card_payment_data", AdyenCardPaymentData::class.java)
            // The card's encrypted data goes with the payment (a saved card sends none), and the
            // installments chosen on the card's form with it.
            viewModel.paymentDetails = RemotePaymentDetails(
                method = viewModel.paymentMethod.method,
                installmentOptions = cardPaymentData?.installments?.value?.let(::RemoteInstallmentOption),
                adyenPaymentMethodDetails = cardPaymentData?.cardPaymentMethod
            )
            viewModel.isLoading.set(true)
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) { paymentCompletionCoroutine(viewModel) }
        }

        observe(viewLifecycleOwner, viewModel.navigation) { event ->
            when (val navigation = event.getContentIfNotHandled()) {
                is FinishPaymentNavigation -> {
                    paymentExternalNavigator.openFinishPayment(
                        requireActivity(),
                        navigation.orderId,
                        navigation.downloadHash,
                        navigation.paymentMethod,
                        navigation.psp,
                        null
                    )
                    // Back can't return to a paid payment.
                    activity?.finish()
                }
                is ShowErrorNavigation -> viewModel.showError(getString(navigation.messageId))
                else -> Unit
            }
        }

        observe(viewLifecycleOwner, viewModel.actions) { event ->
            val request = event.getContentIfNotHandled()
            if (request is AdyenActionRequest) (actionComponent.get() as GenericActionComponent).handleAction(request.action, requireActivity())
        }

        binding.setViewModel(viewModel)
        return binding.root
    }

    /** The card's redirect (3DS) return, from AdyenCreditCardActivity.onNewIntent. */
    override fun handleIntent(intent: Intent) {
        (actionComponent.get() as GenericActionComponent).handleIntent(intent)
    }
}
