/*
 * Builds the checkout screen: it inflates the data-bound layout, sets up the toolbar and gets
 * CheckoutViewModel from the fragment's own ViewModel store. The view model's sub-models get their
 * scopes, error handlers, listeners and first loads only once per view model, behind its
 * isInitialized flag. The observers and the binding are set again for every new view. Observed
 * changes and activity results go to handler objects picked by an integer selector. Passenger
 * entry starts through navigateToPassengers, using a launcher registered in advance.
 */
package app.cart6

import checkout.CheckoutViewModel
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.resource.ids.StringResources
import app.checkout.support.MultiActionHolder
import app.booking.store.PaymentMethodResolver
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.lifecycle.observe
import app.lifecycle.observeEvent
import invoice.GoToInvoice
import app.pkginfo.PackageLookup
import app.binding.addListener
import app.ui.binding3.CheckoutBinding as FragmentCheckoutBinding
import androidx.databinding.DataBindingUtil
import app.ui.callbacks.ChangeCallbacks
import app.ui.callbacks.ClickCallbacks
import app.search.results.FragmentResultListener as FragmentResultCallbacks
import app.ui.callbacks.LazyInitializers
import app.ui.dialog.listenForFragmentResult
import app.toolbar.applySystemWindowInsetTopPadding
import app.pkginfo.ChipBindingAdapter
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class CheckoutFragment : InjectedFragment() {

    @Inject
    lateinit var checkoutNavigator: PackageLookup

    @Inject
    lateinit var analyticsHolder: MultiActionHolder

    @Inject
    lateinit var analytics: ConsentRunner

    /** Resolves the selected payment method when the checkout goes on to pay. */
    @Inject
    lateinit var goToPayment: PaymentMethodResolver

    /**
     * Assigned in onCreateView; onViewCreated and onResume use it afterwards, so reading it before
     * inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCheckoutBinding

    val viewModelLazy = lazy(LazyInitializers(29, this))

    /**
     * The three launchers are registered as field initializers because the Activity Result API
     * requires registration before the fragment reaches STARTED; each sends its result to
     * ActivityResultHandler with its own selector.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 0))

    val invoiceLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 1))

    val passengerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned root;
        // the view lifecycle owner lets bound LiveData stop updating when the view is destroyed.
        binding = DataBindingUtil.inflate<FragmentCheckoutBinding>(inflater, Layout2.fragment_checkout, container, false).apply {
            setLifecycleOwner(viewLifecycleOwner)
        }

        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.mToolbar.toolbar)
            supportActionBar?.apply {
                // Shows the up arrow and the title together; the arrow's clicks are handled by the
                // navigation listener set below.
                displayOptions = ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE
                title = getText(StringResources.action_bar_title_complete_order)
            }
        }
        binding.mToolbar.toolbar.applySystemWindowInsetTopPadding()
        binding.mToolbar.toolbar.setNavigationOnClickListener(ClickCallbacks(20, this))

        // Keyed to this fragment's viewModelStore, so a recreated view, for example after
        // rotation, gets the same instance, which is why the wiring below is guarded.
        val viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[CheckoutViewModel::class]
        val eventHolder = viewModel.eventHolder
        val paymentMethods = viewModel.paymentCardUiModel
        val cart = viewModel.cart
        val passengers = viewModel.passengerCardUiModel
        // The delegates are wired only once per view model instance.
        if (!viewModel.isInitialized) {
            // Set first, so a later view creation with this view model skips the whole block.
            viewModel.isInitialized = true
            viewModel.confirmButton.onClick = viewModel::confirm
            // The buy button's binding (view_checkout_confirmation) calls the confirmation model's click.
            viewModel.confirmationUiModel.cart = { viewModel.confirmButton.onClick() }
            // Selector 0 of CheckoutFragmentCallback copies each confirmEnabled change into
            // confirmButton.enabled.
            viewModel.confirmEnabled.addListener(CheckoutFragmentCallback(viewModel, 0))

            // Scopes are assigned before start() so the passenger coroutines run in viewModelScope
            // and are cancelled when the view model is cleared.
            viewModel.consentsUiModel.coroutineScope = viewModel.viewModelScope
            passengers.scope = viewModel.viewModelScope
            passengers.onRefreshError = viewModel::handleRefreshPassengersError
            passengers.onInvalidated = viewModel::onPassengersInvalidated
            passengers.start()

            val cartScope = viewModel.viewModelScope
            val cartErrorHandler = viewModel::handleCartError
            val cartLoader = cart.loader
            // Scope and error handler are set before started becomes true, so the loader is never
            // marked started without them.
            if (!cartLoader.started) {
                cartLoader.scope = cartScope
                cartLoader.onError = cartErrorHandler
                cartLoader.result.addListener(ChangeCallbacks(1, cartLoader))
                cartLoader.started = true
            }

            val paymentScope = viewModel.viewModelScope
            paymentMethods.coroutineScope = paymentScope
            paymentMethods.handleGetPaymentMethodsError = viewModel::handleGetPaymentMethodsError
            val paymentState = paymentMethods.state
            paymentState.addListener(ChangeCallbacks(22, paymentMethods))
            paymentMethods.voucherInputUiModel.coroutineScope = paymentScope
            paymentMethods.paymentMethodSelectionUiModel.coroutineScope = paymentScope
            // Called last, after every payment sub-model has its scope and the error handler is in
            // place.
            paymentMethods.loadPaymentMethods()

            val holderScope = viewModel.viewModelScope
            if (!eventHolder.started) {
                eventHolder.started = true
                eventHolder.scope = holderScope
            }
            // Selector 1 rebuilds the linkified terms text from each new payment state's
            // checkoutInfo.
            paymentState.addListener(CheckoutFragmentCallback(viewModel, 1))
            viewModel.cartUpdated.listeners.add(viewModel)

            // With a missing or empty cart, nothing is tracked and the cart is not loaded.
            val currentCart = viewModel.getCart.getCart()
            if (currentCart != null && currentCart.items.isNotEmpty()) {
                viewModel.trackInitialCheckoutEvent(currentCart)
                // LoadCartAction runs in viewModelScope with the cart read just above.
                viewModel.viewModelScope.launch(block = LoadCartAction(currentCart, viewModel))
            }
        }

        // These registrations sit outside the isInitialized guard, so each newly created view gets
        // its own observers and binding data.
        observe(viewModel.uiState, NavigationEventHandler(this, 0))
        observe(passengers.items, NavigationEventHandler(this, 1))
        observeEvent(viewModel.seatReservationCardUiModel.offerData, NavigationEventHandler(this, 2))
        observe(cart.content.items, NavigationEventHandler(this, 3))
        observe(viewModel.extrasCardUiModel.luggageUiModel.editLuggage, NavigationEventHandler(this, 3))
        // The invoice row's tap and the need-invoice switch without an address open the invoice form.
        observeEvent(paymentMethods.invoiceUiModel.needInvoiceOutput) { NavigationEventHandler(this, 6)(GoToInvoice) }
        observe(paymentMethods.events, NavigationEventHandler(this, 5))
        observe(paymentMethods.invoiceUiModel.state, NavigationEventHandler(this, 6))
        observeEvent(eventHolder.events, NavigationEventHandler(this, 7))
        observe(viewModel.termsAndConditionsUiModel.checkedState, NavigationEventHandler(this, 8))
        // Passes each new consents list to the title binding.
        observe(viewModel.consentsUiModel.consents) { binding.mTitle.setConsents(it) }
        binding.setData(viewModel)

        // Makes links in the status label respond to taps.
        binding.mStatus.labelText.movementMethod = LinkMovementMethod.getInstance()
        // FragmentResultCallbacks handles results that dialogs deliver under this request key.
        listenForFragmentResult("flix_dialog_request_key", FragmentResultCallbacks(8, this))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analytics.track(TypedTrackingEvent(ScreenName.CHECKOUT_SCREEN))
        // Posting defers the action until the view's current layout pass is done; onViewCreated
        // posts the other selector.
        binding.root.post(FragmentActionRunnable(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.post(FragmentActionRunnable(this, 0))
    }

    /**
     * With showError true, a snackbar first announces the passenger-info error, then
     * PassengerActivity opens; its result goes to passengerLauncher's handler.
     */
    fun navigateToPassengers(showError: Boolean) {
        if (showError) {
            val string = resources.getString(StringResources.accessibility_checkout_passenger_info_error)
            val snackbar = ChipBindingAdapter.snackbar(requireView(), string)
            snackbar.duration = 0
            snackbar.show()
        }
        val navigator = checkoutNavigator
        passengerLauncher.launch(Intent(navigator.context, PassengerActivity::class.java), null)
    }
}
