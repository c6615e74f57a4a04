/*
 * Shows the free-payment loader. On the first view creation for a view model, it checks for a
 * reservation and a FREE payment method, shows the payment check and launches
 * StartFreePaymentFlow. Without a reservation it shows the empty-cart error instead. System and
 * toolbar back both finish the activity.
 */
package payment7

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.observeEvent as withLifecycle
import androidx.lifecycle.viewModelScope
import app.injection3.InjectedFragment
import app.payment.res.LayoutIds
import app.payment5.PaymentMethod3 as PaymentMethodType
import app.payment8.LoaderBinding
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.result.ApiErrorType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paymentresult.CommitFailure
import paymentresult.CommitSuccess
import paymentresult.OrderExists
import paymentresult.StartFailure
import paymentresult.StartSuccess

class PayFreeFragment : InjectedFragment() {

    @Inject
    lateinit var viewModelFactory3: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: CheckoutUtils

    lateinit var binding: LoaderBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle, so back finishes the activity only while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) { requireActivity().finish() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = DataBindingUtil.inflate<LoaderBinding>(inflater, LayoutIds.fragment_pay_free, container, false).also { binding = it }.apply {
        lifecycleOwner = viewLifecycleOwner

        holder.toolbar.apply {
            setTitle(StringResources.action_bar_title_payment)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            // Goes through the dispatcher, so it reaches the callback from onAttach.
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }

        val viewModel = ViewModelProvider(this@PayFreeFragment, viewModelFactory)[FreePaymentViewModel::class.java]

        // The payment flow is started only once per view model, also when no reservation is available.
        if (!viewModel.initialized) {
            with(viewModel) {
                // Set before any check, so an exception thrown below still leaves the view model
                // marked initialized.
                initialized = true
                when {
                    reservationInfoProvider.isAvailable -> {
                        // The !! throws when no method is selected, and the method is stored
                        // before its type is checked.
                        with(getSelectedPaymentMethod.getSelectedPaymentMethod()!!.also { paymentMethod = it }) {
                            if (type != PaymentMethodType.FREE) {
                                throw IllegalStateException("Current payment method type should be FREE")
                            }
                        }

                        showPaymentCheck()

                        // viewModelScope keeps the flow running through view recreation and
                        // cancels it when the view model is cleared.
                        viewModelScope.launch {
                            StartFreePaymentFlow(viewModel, null).invoke(this)
                        }
                    }
                    else -> showError(StringResources.cart_tickets_empty_text)
                }
            }
        }

        // Registered on every view creation, not only the first, so a recreated view still
        // forwards success events to tracking.
        withLifecycle(viewModel.orderSuccess) { tracker.trackSuccessfulPayment(requireContext(), it) }

        binding.setPaymentState(viewModel)
    }.root
}
