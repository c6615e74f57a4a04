/*
 * Shows a credit card input screen inflated through data binding, with a toolbar, a reservation
 * view model and an injected card component attached to the card view. A back-press callback is
 * enabled between attach and detach and is registered with the activity's dispatcher against the
 * view lifecycle, so it is removed when the view is destroyed. The view model's state is observed
 * for the view's lifetime. A fragment result under a confirmation dialog key is passed to a
 * listener object.
 */
package checkout.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.welvolia.BackPressedHandler
import app.injection3.InjectedFragment
import app.installment.UiHelpers
import app.lifecycle.observe
import app.payment.res.LayoutIds
import app.luggage.ViewClickDispatcher
import payment6.CreditCardFragmentLauncher
import app.payment8.AdyenComponentBindingBase
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.search.results.FragmentResultListener
import app.text.links.DispatchingLambda
import javax.inject.Provider as Provider2
import javax.inject.Inject

class CreditCardInputFragment :
    InjectedFragment() {
    @Inject
    lateinit var navigator: CreditCardFragmentLauncher

    @Inject
    lateinit var cardComponent: Provider2<Any>

    lateinit var binding: AdyenComponentBindingBase

    /**
     * Enabled in onAttach and disabled in onDetach, so it reacts only while the fragment is
     * attached.
     */
    val backPressedCallback = BackPressedHandler(13, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backPressedCallback.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_adyen_credit_card_input, group, false)
        // Lets the binding observe LiveData with the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        val onBackPressedDispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        onBackPressedDispatcher.addCallback(lifecycleOwner, backPressedCallback)

        val toolbar: Toolbar = binding.includedBinding.toolbar
        toolbar.setTitle(StringResources.credit_card_title)
        toolbar.setNavigationContentDescription(StringResources.accessibility_back)
        toolbar.setNavigationIcon(DrawableResourceIds.ic_back_white)
        toolbar.setNavigationOnClickListener(ViewClickDispatcher(8, this))

        // Built from the fragment's own store, so the view model belongs to this fragment and
        // survives configuration changes.
        val viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[ReservationViewModel::class.java]
        observe(viewLifecycleOwner, viewModel.state, DispatchingLambda(18, this))
        binding.viewModel = viewModel

        // The component is attached with the view lifecycle, so it follows the view and not the
        // fragment.
        binding.componentView.attach(cardComponent.get(), viewLifecycleOwner)

        // Each result creates a new FragmentResultListener and passes the key and bundle through
        // to it.
        setFragmentResultListener("confirmation_dialog_request_key") { key, result -> FragmentResultListener(6, this).invoke(key, result) }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.isEnabled = false
    }
}
