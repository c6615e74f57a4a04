/*
 * Starts the card payment step. On the first view creation it seeds the view model with the
 * PAYU_CC method, a loading state and a status message, then fetches a payment signature on the
 * view model's dispatcher. Outcomes come back as one-shot events on paymentResultLive, which
 * ActionHandler handles. The binding reads its state from the view model.
 */
package app.payment.payu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.injection3.InjectedFragment
import app.checkout5.CheckoutUtils
import app.payment8.ReceiptBinding
import androidx.activity.addCallback
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.payment.adyen.ActionHandler
import app.payment.adyen.PaymentNavigator
import app.payment5.PaymentMethod3 as PaymentType
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import javax.inject.Inject
import kotlinx.coroutines.launch

class PayUCreditCardPayReservationFragment : InjectedFragment() {

    lateinit var binding: ReceiptBinding

    @Inject
    lateinit var navigator: PaymentNavigator

    @Inject
    lateinit var checkoutUtils: CheckoutUtils

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as owner ties the handler to the fragment's lifecycle, so system back and
        // the toolbar arrow both end in navigator.back().
        requireActivity().onBackPressedDispatcher.addCallback(this) { navigator.back() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReceiptBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.holder.toolbar.apply {
            setTitle(StringResources.action_bar_title_payment)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            setNavigationOnClickListener { navigator.back() }
        }

        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[PayUCreditCardViewModel::class]

        // The view model outlives view recreation, so this flag keeps a rotation from requesting a
        // second signature.
        if (!viewModel.paymentStarted) {
            viewModel.paymentStarted = true
            // paymentMethod must be set before the fetch starts, because the error branch of
            // fetchPaymentSignature reports against it.
            viewModel.paymentMethod = viewModel.getPaymentMethod.findByPaymentType(PaymentType.PAYU_CC)
            viewModel.pendingAction = PendingAction.GET_SIGNATURE
            viewModel.loading.set(true)
            viewModel.errorMessage.set(viewModel.getStringFromResId.getStringResource(StringResources.payment_check))
            viewModel.viewModelScope.launch(viewModel.ioDispatcher) { viewModel.fetchPaymentSignature() }
        }

        observeEvent(viewModel.paymentResultLive, ActionHandler(9, this))

        binding.receiptState = viewModel
        return binding.root
    }
}
