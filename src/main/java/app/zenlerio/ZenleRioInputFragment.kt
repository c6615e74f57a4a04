package app.zenlerio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.payment8.SubmitButtonBinding as FragmentAdyenZenlerioInputBinding
import app.injection3.InjectedFragment
import app.lifecycle.observe
import zenlerio.ZenleRioNavigator
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import com.adyen.checkout.mbway.MBWayComponent
import javax.inject.Inject
import javax.inject.Provider
import androidx.core.os.bundleOf
import app.adyen.zenlerio.ZenleRioPayReservationFragment
import app.event.ConsumableEvent

/**
 * MB WAY input fragment.
 */
class ZenleRioInputFragment : InjectedFragment() {

    /**
     * Provider defers building the component until the view is created.
     */
    @Inject
    lateinit var zenleRioComponent: Provider<MBWayComponent>

    var zenleRioInputFactory: ZenleRioNavigator? = null

    lateinit var binding: FragmentAdyenZenlerioInputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdyenZenlerioInputBinding.inflate(inflater, container, false).apply {
            // Tied to the view lifecycle so bindings stop updating once the view is destroyed,
            // even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            componentState.toolbar.apply {
                setTitle(StringResources.action_bar_title_payment)
                setNavigationIcon(DrawableResourceIds.ic_back_white)
                setNavigationOnClickListener { navigateUp() }
            }
        }
        // initialize a ViewModel
        val viewModel = ViewModelProvider(this, viewModelFactory)[ZenleRioInputViewModel::class.java]
        // setup a ViewModel Observer
        observe(viewModel.liveData) {
            // The submit button's event goes on to the pay step with the MB WAY details.
            ((it as? ConsumableEvent<*>)?.getContentIfNotHandled() as? ZenleRioPaymentMethodHolder)?.let { holder ->
                val payment = ZenleRioPayReservationFragment().apply { arguments = bundleOf("zenlerio_payment_method" to holder.paymentMethod) }
                zenleRioInputFactory?.showFragment(payment, "AdyenZenlerioPayReservationFragment")
            }
        }
        // setup a ViewModel
        binding.viewModel = viewModel
        // setup a MB WAY Component
        val component = zenleRioComponent.get()
        // The component is attached with the view's lifecycle as its lifecycle owner.
        binding.adyenView.attach(component, viewLifecycleOwner)
        return binding.root
    }

    /** Goes back from the input, as the system back would: the screen's back handling decides. */
    private fun navigateUp() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
