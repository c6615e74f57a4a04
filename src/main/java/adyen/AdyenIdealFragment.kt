/*
 * Shows the Adyen iDEAL payment screen: onCreateView inflates the binding, sends toolbar back
 * presses to the navigator, gets the view model, forwards its results to the navigator, picks the
 * iDEAL payment method, and attaches the injected component. onResume records a screen tracking
 * event after the view's queued work.
 */
package adyen

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.applicationid.ApplicationIdHolder
import app.payment8.AdyenDisclaimerBindingBase
import app.consent.flow2.ConsentRunner
import designsystem.R
import app.injection3.InjectedFragment
import app.lifecycle.observe
import app.payment5.PaymentMethod3 as PaymentType
import javax.inject.Provider as ComponentProvider
import javax.inject.Inject

class AdyenIdealFragment : InjectedFragment() {

    @Inject lateinit var tracker : ConsentRunner
    @Inject lateinit var navigator : IdealNavigator
    @Inject lateinit var idealComponent : ComponentProvider<Any>
    @Inject lateinit var dependencyProvider : ApplicationIdHolder

    lateinit var binding : AdyenDisclaimerBindingBase

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        binding = AdyenDisclaimerBindingBase.inflate(inflater, container, false)
        // Lets bindings in the layout follow the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.includedBinding.toolbar.apply {
            setTitle(R.string.action_bar_title_payment)
            setNavigationIcon(R.drawable.ic_back_white)
            setNavigationOnClickListener {
                navigator.goBack()
            }
        }

        // Scoped to this fragment's viewModelStore, so a recreated view reuses the same view
        // model.
        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[AdyenIdealViewModel::class.java]

        observe(viewLifecycleOwner, viewModel.result) {
            navigator.onResultAvailable(it)
        }

        viewModel.run {
            paymentMethod = getPaymentMethod.findByPaymentType(PaymentType.ADYEN_IDEAL)
        }

        binding.viewModel = viewModel
        binding.componentView.attach(idealComponent.get(), viewLifecycleOwner)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Posting defers tracking until the view's message queue runs the task.
        requireView().post {
            tracker.track(TypedTrackingEvent(ScreenName.ADYEN_IDEAL_SCREEN))
        }
    }
}
