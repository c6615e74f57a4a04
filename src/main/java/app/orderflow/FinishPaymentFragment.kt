/*
 * Shows the screen that follows payment: it sets up the toolbar, back handling and accessibility,
 * builds the ConfirmationViewModel from the fragment arguments, and starts order loading and
 * checkout work. That work starts only while the view model has no lastOrderId, so a recreated
 * view does not repeat it. Actions from the view model go to FinishPaymentEventHandler, which
 * calls back into this fragment's injected members and requestCalendarPermission. Both the toolbar
 * close button and system back end in onCloseClick. Calendar export can loop: if the picker
 * reports missing permissions, the launcher requests them and retries once every one is granted.
 */
package app.orderflow

import android.content.Context
import app.resources.R
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewManager
import javax.inject.Inject
import app.settings3.SettingsVariant
import kotlinx.coroutines.launch
import app.consent.flow2.ConsentRunner
import app.analytics.PaymentAnalyticsEvent as PurchaseEvent
import app.checkout2.FinishPaymentNavigator as Navigator
import app.injection3.InjectedFragment
import permissions.permissionsToArray
import app.dispatch9.TaggedWrapper as CalendarHelper
import app.calendar.NotGranted as MissingCalendarPermissions
import app.booking2.FeatureFlags
import screen.InterviewScreen as InterviewTrigger
import app.lifecycle.observeEvent as observeEvents
import app.deeplink.ExternalNavigator
import app.ui.binding3.FfpTicketBinding as FragmentFinishPaymentBinding
import utils.FileUtils

class FinishPaymentFragment : InjectedFragment() {

    lateinit var binding: FragmentFinishPaymentBinding

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var externalNavigator: ExternalNavigator

    @Inject lateinit var addTripsToCalendar: CalendarHelper

    @Inject lateinit var reviewManager: ReviewManager

    @Inject lateinit var featureFlags: FeatureFlags

    @Inject lateinit var flixAnalytics: ConsentRunner

    @Inject lateinit var adjustEventKeyProvider: SettingsVariant

    /**
     * With no arguments this is an empty bundle, so the required reads in onCreateView throw.
     */
    val args: Bundle by lazy { arguments ?: bundleOf() }

    /**
     * Back is always consumed here and routed to the view model's close handling instead of
     * popping the fragment.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding.viewModel?.onCloseClick()
        }
    }

    /**
     * Registered at construction because the launcher must exist before the fragment is created.
     * Only when every permission is granted does it retry, and then the calendar picker can show. Any
     * denial stops here.
     */
    val calendarPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(RequestMultiplePermissions()) { grants ->
            if (grants.values.all { it }) {
                requestCalendarPermission()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onDetach turns the callback off, so reattaching has to turn it on again.
        backPressCallback.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finish_payment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Bound to the view lifecycle, the callback is removed when the view is destroyed, so
        // recreating the view does not register it twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.headerLayout.toolbar)
        activity.supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE
            title = activity.getText(R.string.action_bar_finish_payment_title)
            setHomeActionContentDescription(R.string.accessibility_close_tab)
        }

        // This replaces the default up icon; a tap goes to onCloseClick, the same as system back.
        binding.headerLayout.toolbar.setNavigationIcon(R.drawable.ic_back_white)
        binding.headerLayout.toolbar.setNavigationOnClickListener {
            binding.viewModel?.onCloseClick()
        }

        if (FileUtils.isAccessibilityEnabled(requireContext())) {
            val announcement = getString(R.string.accessibility_confirmation_checkout_screen)
            binding.root.announceForAccessibility(announcement)
        }

        // The provider uses the fragment's own viewModelStore, so the same instance survives view
        // recreation, and the lastOrderId check below depends on that.
        val viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras,
        )[ConfirmationViewModel::class]

        // order_number and order_download_hash are required, and a missing value throws
        // NullPointerException; the remaining values may be null.
        val orderNumber = args.getString("order_number")!!
        val orderDownloadHash = args.getString("order_download_hash")!!
        val orderPaymentMethod = args.getString("order_payment_method")
        val orderPsp = args.getString("order_psp")
        val orderEmail = args.getString("order_email")
        val orderPhone = args.getString("order_phone")
        val isWebOrder = args.getBoolean("web_order", false)

        viewModel.apply {
            // A view model that already loaded the order (a recreated screen) has its flow running.
            val orderFlowStarted = lastOrderId != null
            email = orderEmail
            phone = orderPhone
            (orderEmail ?: orderPhone)?.let { contact ->
                ticketTitleState.set(getStringFromResId.getFormattedString(R.string.success_screen_email_info, contact))
            }

            // The purchase event is tracked once per view model, and only when that configuration
            // is enabled.
            if (!orderFlowStarted && isBrazeEnabled.brazeConfigurationProvider.isEnabled()) {
                val purchaseEvent = PurchaseEvent(serializer, orderNumber, 8)
                this@FinishPaymentFragment.flixAnalytics.track(purchaseEvent)
            }

            loadingTitleState.set(orderNumber)
            continuousInterviewUiModel = continuousInterviewUiModelFactory.create(
                this::onParticipateClick,
                false,
                InterviewTrigger.SUCCESS_SCREEN,
            )
            if (!orderFlowStarted) {
                loadOrderInfo(orderNumber, orderDownloadHash, false)

                // Runs on ioDispatcher in viewModelScope, so ticket preparation continues across view
                // recreation (CheckoutFlowCoroutine).
                viewModelScope.launch(ioDispatcher) {
                    checkoutFlowCoroutine(isWebOrder, orderNumber, orderDownloadHash, orderPaymentMethod, orderPsp)
                }
            }
        }

        // Every action from viewModel.actions is handled by a FinishPaymentEventHandler bound to
        // this fragment.
        observeEvents(viewModel.actions, FinishPaymentEventHandler(this))
        binding.viewModel = viewModel

        val orderNumberView: View = binding.footerText
        val parent = orderNumberView.parent as View
        // widens the tappable area of the order number to its parent
        parent.post {
            val hitRect = Rect()
            // The hit rectangle is in the parent's coordinates, which is what a TouchDelegate on
            // the parent expects.
            orderNumberView.getHitRect(hitRect)
            parent.touchDelegate = TouchDelegate(hitRect, orderNumberView)
        }

        val orderNumberText: TextView = binding.footerText
        // The delegate makes TalkBack read the order number one character at a time.
        ViewCompat.setAccessibilityDelegate(orderNumberText, FinishPaymentAccessibilityDelegate(orderNumberText))

        // The key matches the one FinishPaymentEventHandler uses when it shows the retry dialog.
        setFragmentResultListener("retry_dialog_request_key") { _, result ->
            binding.viewModel?.onRetryDialogResult(result)
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // The callback is turned off so a detached fragment no longer intercepts back presses.
        backPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Posting defers onScreenResumed until the view's pending main-thread work has run.
        requireView().post {
            binding.viewModel?.onScreenResumed()
        }
    }

    fun requestCalendarPermission() {
        // This needs onCreateView to have set the view model; calling it earlier throws.
        val viewModel = binding.viewModel!!
        // While orderInfo is null, result is null, and neither a picker nor a permission request
        // happens.
        val result = viewModel.orderInfo?.let {
            addTripsToCalendar.showCalendarPicker(
                requireActivity(),
                it.trips,
            )
        }
        // When the helper reports missing permissions, they are turned into an array and
        // requested; once all are granted, the launcher calls this method again.
        if (result is MissingCalendarPermissions) {
            val permissions = permissionsToArray(result.missingPermissions)
            calendarPermissionLauncher.launch(permissions)
        }
    }
}
