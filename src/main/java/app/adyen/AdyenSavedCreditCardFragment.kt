/*
 * Builds the form for paying with a saved card: it inflates the form binding, wires the toolbar
 * back click to ViewClickDispatcher, gets CreditCardViewModel and hands each unhandled state event
 * to ActionDispatcher. Only on the view model's first use does it load the card named by the
 * arguments, off the main thread, and fill in the description, icon, expiry, security-code length
 * and installment choice. Posted DeferredActions then focus the email field and track the screen
 * on every resume.
 */
package app.adyen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent
import app.factory.ActionDispatcher
import app.injection3.InjectedFragment
import app.lifecycle.observe
import app.luggage.ViewClickDispatcher
import app.payment.icons.PaymentMethodDrawableResourceResolver
import app.payment.res.LayoutIds
import app.payment5.PaymentMethod3
import app.payment6.CreditCardBrand
import app.payment6.CreditCardBrandResolver
import payment6.CreditCardFragmentLauncher
import app.payment8.FormBinding
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * UI Fragment to pay with a saved credit card
 */
internal class AdyenSavedCreditCardFragment : InjectedFragment() {

    /**
     * Set in onCreateView; DeferredAction reads emailInput from it, so a posted action must not
     * run before the view is created.
     */
    lateinit var binding: FormBinding

    /**
     * Read only by the TRACK_SCREEN DeferredAction; it is lateinit, so reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: ConsentRunner
    lateinit var router: CreditCardFragmentLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FormBinding>(inflater, LayoutIds.fragment_adyen_saved_credit_card_input, container, false).apply {
            // Ties data-binding updates to the view's lifecycle, not the fragment's.
            lifecycleOwner = viewLifecycleOwner
            holder.toolbar.apply {
                setTitle(StringResources.credit_card_title)
                setNavigationIcon(DrawableResourceIds.ic_back_white)
                setNavigationOnClickListener(ViewClickDispatcher(13, this@AdyenSavedCreditCardFragment))
            }
        }

        // requireArguments throws IllegalStateException when the fragment has no arguments.
        val args: Bundle = requireArguments()

        // Scoped to this fragment, the same view model is returned after recreation, so the
        // submitted flag below persists.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(CreditCardViewModel::class.java)
        // The view model and the form post their events wrapped in ConsumableEvent: each is handled once.
        observe(this, viewModel.state) { (it as ConsumableEvent<*>).getContentIfNotHandled()?.let(ActionDispatcher(22, this, viewModel)) }

        // Bundle.getInt gives 0 when the key is absent.
        val savedCreditCardId: Int = args.getInt("saved_credit_card_id")
        viewModel.apply {
            // Loads the card once per view model; a recreated view reuses the state already set.
            if (!submitted) {
                submitted = true
                // Update states
                selectedInstallmentIndex = savedCreditCardId

                viewModelScope.launch {

                    // The local store read runs on ioDispatcher; the rest of the coroutine
                    // continues on viewModelScope's dispatcher.
                    withContext(ioDispatcher) {
                        paymentData = getAdyenCreditCardPaymentData.adyenCreditCardPaymentDataLocalStore.getCardById(savedCreditCardId)!!
                    }

                    paymentData!!.apply {
                        // The result may be null, and then the generic Adyen card icon is used
                        // below.
                        cardBrand = CreditCardBrandResolver.findByBrandName(brandName)

                        val ccDescriptionEvent = UpdateCreditCardDescription(
                            creditCardBrand = cardBrand,
                            maskedNumber = maskedNumber
                        )
                        // Wrapped so the observer above handles the description only once.
                        state.setValue(ConsumableEvent(ccDescriptionEvent))

                        cardInputState.set(
                            cardBrand?.imageResourceId ?: PaymentMethodDrawableResourceResolver.imageResourceFor(PaymentMethod3.ADYEN_CC)
                        )

                        expirationDate.set(formatCreditCardExpirationDate.formatExpirationDate(expirationMonth, expirationYear))

                        // Only AMEX gets 4 digits; any other brand, or a null brand, gets 3.
                        val amex = cardBrand == CreditCardBrand.AMEX
                        securityCodeLength.set(if (amex) 4 else 3)

                        // Preselects the first installment option only when the card offers
                        // installments.
                        if (hasInstallmentOptions) {
                            selectedInstallment.set(0)
                        }
                    }
                }
            }
        }

        // Binding happens before the asynchronous load finishes, and the observable fields update
        // the form later.
        binding.setFormState(viewModel)

        // Setup focus on email
        binding.emailInput.post(DeferredAction(this, DeferredAction.REQUEST_FOCUS))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the foreground is tracked once more.
        requireView().post(DeferredAction(this, DeferredAction.TRACK_SCREEN))
    }
}
