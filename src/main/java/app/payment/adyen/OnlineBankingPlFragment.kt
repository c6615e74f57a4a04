/*
 * Shows the Polish online banking payment screen. It inflates the layout, wires the toolbar's back
 * arrow to the activity's back dispatcher, and binds a PaymentViewModel. It reads the stored
 * payment method of type ADYEN_ONLINE_BANKING_PL and, from its issuers, builds an Adyen
 * PaymentMethod that it publishes as a view model event. When there are no issuers it reports the
 * problem instead. Screen tracking waits until onResume, which posts SwitchRunnable case 0; that
 * case reads the analytics field.
 */
package app.payment.adyen

import app.result.ApiErrorType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.payment5.PaymentMethod3
import app.consent.flow2.ConsentRunner
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.PaymentMethod
import app.payment.res.LayoutIds
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import androidx.databinding.DataBindingUtil as BindingComponents
import app.applicationid.ApplicationIdHolder
import app.lifecycle.observeEvent
import app.payment8.AdyenFieldBinding
import app.event.ConsumableEvent
import app.injection3.InjectedFragment
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration

class OnlineBankingPlFragment : InjectedFragment() {

    lateinit var binding: AdyenFieldBinding
    /**
     * Injected tracker that SwitchRunnable case 0 calls track on, so it must be set before
     * onResume posts that runnable.
     */
    lateinit var analytics: ConsentRunner
    lateinit var navigator: OnlineBankingPLNavigator
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder
    lateinit var onlineBankingPLConfiguration: OnlineBankingPLConfiguration

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindingComponents.inflate(inflater, LayoutIds.fragment_adyen_online_banking_pl, container, false)
        // Ties the binding's observation of view model data to the view's lifetime, not the
        // fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)

        with(binding) {
            toolbarContainer.toolbar.apply {
                setTitle(StringResources.action_bar_title_payment)
                setNavigationIcon(DrawableResourceIds.ic_back_white)
                setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
        }

        // The view model comes from this fragment's own store, so it is created on the first call
        // and reused while that store lives.
        val viewModel = ViewModelProvider.create(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
            .get(PaymentViewModel::class)
        // The observer is attached before the event below is set, so the handler is already
        // registered when PaymentMethodSuccess is published.
        observeEvent(viewModel.events, ActionHandler(0, this))
        // Keeps the looked-up method on the view model; the issuer check and the error tracking
        // both read it back from there.
        viewModel.paymentMethod = viewModel.paymentMethodRepository.findByPaymentType(PaymentMethod3.ADYEN_ONLINE_BANKING_PL)
        val issuers = viewModel.paymentMethod.issuers
        // A null list and an empty list both take the error path, so zero issuers means no
        // PaymentMethodSuccess event is set here.
        if (issuers != null && issuers.isNotEmpty()) {
            // Only type and issuers are filled in; each issuer keeps just its id and name, in the
            // order of the stored list.
            val customPaymentMethod = PaymentMethod().apply {
                type = "onlineBanking_PL"
                this.issuers = issuers
                    .map {
                        Issuer().apply {
                            id = it.id
                            name = it.name
                        }
                    }
            }
            viewModel.mutableEvents.value = ConsumableEvent(PaymentMethodSuccess(customPaymentMethod))
        } else {
            viewModel.handleMissingIssuers()
            viewModel.errorTracker.track(
                viewModel.paymentMethod,
                ApiErrorType.ADYEN_SDK_ERROR.error
            )
        }

        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Posting defers tracking until the view's message queue runs it, after onResume returns;
        // every resume posts it again, so each resume is tracked once.
        requireView().post(SwitchRunnable(0, this))
    }
}
