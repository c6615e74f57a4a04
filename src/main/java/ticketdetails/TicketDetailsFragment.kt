/*
 * Hosts the ticket details screen: a toolbar, a tab layout and a ViewPager2 of ticket pages bound
 * through MainTabsBinding to a TicketViewModel. onCreate registers the location permission
 * callbacks before any view exists. onCreateView inflates the binding, gets the view model and
 * wires observers for geofencing, header, calendar and navigation events. It then initializes the
 * view model from the fragment arguments and sets up the pager and tabs. A
 * ShowLocationPermissionDialog event leads, after a delay, to a dialog that is shown only while
 * location permission is missing, and a refused permission marks the trip seen.
 */
package ticketdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.consent.flow2.ConsentRunner
import app.lifecycle.observeEvent
import app.dispatch9.TaggedWrapper
import app.injection3.InjectedFragment
import app.location.LocationPermissionChecker
import app.payment4.PaymentSupport
import app.prefs4.TrackingScreen
import app.provider3.AppSettingsOpener
import app.trip.seats.TrackerConfig
import app.ui.binding.MainTabsBinding
import app.listeners2.FlixDialogFragment
import android.content.Context
import app.analytics3.ApiHelper
import permissions.CalendarPermissionChecker
import resources.R
import utils.FileUtils

/**
 * Also acts as its own tab listener: selecting or reselecting a tab refreshes the pager's tab
 * content, and unselecting does nothing.
 */
open class TicketDetailsFragment : InjectedFragment(), TabLayout.OnTabSelectedListener {
  final override fun onTabUnselected(tab: TabLayout.Tab?) {}

  final override fun onTabReselected(tab: TabLayout.Tab?) {
    binding.ftdViewPager.refreshTabContent()
  }

  final override fun onTabSelected(tab: TabLayout.Tab) {
    // On selection the tab layout is taken out of accessibility and loses focus before the pager
    // content is refreshed.
    binding.tabLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    binding.tabLayout.clearFocus()
    binding.ftdViewPager.refreshTabContent()
  }

  /**
   * Each lateinit field throws if it is read before injection sets it, and onCreate already reads
   * handleLocationPermission.
   */
  @Inject lateinit var navigator: TicketDetailsNavigator
  @Inject lateinit var analytics: ConsentRunner
  @Inject lateinit var viewModelFactory2: ViewModelProvider.Factory
  @Inject lateinit var imageLoader: TaggedWrapper
  @Inject lateinit var goToApplicationSettings: AppSettingsOpener
  @Inject lateinit var checkLocationPermissionGranted: LocationPermissionChecker
  @Inject lateinit var handleLocationPermission: PaymentSupport

  /** The arguments TicketDetailsActivity writes; FragmentArgumentGetter reads each key from them. */
  val orderUidArgument: Lazy<Bundle> = lazy { FragmentArgumentGetter(this, 1).invoke() as Bundle }
  /**
   * Each argument is read on first access, after the arguments are attached, and the cast throws
   * if the getter returns null or another type.
   */
  private val orderItemUid by lazy { FragmentArgumentGetter(this, 2).invoke() as String }
  private val orderTripItemUid by lazy { FragmentArgumentGetter(this, 3).invoke() as String }
  private val showDepartureStation by lazy { FragmentArgumentGetter(this, 4).invoke() as Boolean }
  internal val pagerAdapter: Lazy<TicketPagerAdapter> =
    lazy { FragmentArgumentGetter(this, 5).invoke() as TicketPagerAdapter }
  /**
   * Set in onCreateView; reading it earlier, for example from the click listener or the permission
   * callback, throws.
   */
  lateinit var binding: MainTabsBinding

  /** The order the pages show (the "order_item_uid" argument), null before arguments are set. */
  val args: TicketDetailsArgs?
    get() = arguments?.getString("order_item_uid")?.let { TicketDetailsArgs(it) }
  /**
   * Registered as a property initializer so it runs at construction, because the Activity Result
   * API requires registration before the fragment reaches CREATED; answers go to
   * TicketDetailsCallbacks.
   */
  private val permissionLauncher =
    registerForActivityResult(RequestMultiplePermissions(), TicketDetailsCallbacks(this))
  /** The calendar permission request; its answer retries the add-to-calendar (TicketDetailsCallbacks). */
  val calendarPermissionLauncher get() = permissionLauncher
  /** Adds the trips to a calendar the user picks, once the calendar permissions are held. */
  val addTripsToCalendar by lazy { TaggedWrapper(0, CalendarPermissionChecker(requireContext().applicationContext)) }
  /** Shows the ticket's QR code for the express check-in. */
  val showExpressCheckInDialog by lazy { ApiHelper(0) }
  /** Where the cancelled trip dialog takes its texts from. */
  val showTicketCancelledDialog get() = CancelledTicketDialogTexts(requireContext())

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both location permission answers are routed here, with the background one handled exactly
    // like the foreground one.
    handleLocationPermission.registerLocationPermissionLauncher(
      this@TicketDetailsFragment,
      TrackingScreen.TICKET_DETAILS,
      ::onForegroundLocationPermissionResult,
      ::onBackgroundLocationPermissionResult
    )
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned view to the container
    // itself.
    binding = MainTabsBinding.inflate(inflater, container, false)
    // Ties the layout's LiveData bindings to the view lifecycle, so they stop when the view is
    // destroyed even if the fragment lives on.
    binding.lifecycleOwner = viewLifecycleOwner

    // When the accessibility check returns true, the screen title is also shown in a long
    // Snackbar.
    if (FileUtils.isAccessibilityEnabled(requireContext())) {
      Snackbar.make(binding.root, getString(R.string.ticket_details_title), Snackbar.LENGTH_LONG)
        .show()
    }

    // Scoped to this fragment's viewModelStore, so later calls and configuration changes return
    // the same TicketViewModel.
    val viewModel =
      ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
        .get(TicketViewModel::class)
    viewModel
      .geofencingUiModel
      .location
      .observe(viewLifecycleOwner) { geofencingData ->
        if (geofencingData != null) {
          // Each non-null location update passes the order reference and whether the user is
          // inside the threshold; null values are skipped.
          viewModel.updateTripOrder(
            geofencingData.orderReference,
            geofencingData.isUserInsideThreshold
          )
        }
      }
    viewLifecycleOwner.observeEvent(viewModel.ticketHeaderUiModel.events) { event ->
      when (event) {
        is TicketDetailsNavigationEvent.ShowSeatMap ->
          navigator.showSeatMap(seatMapEntity = event.seatMapEntity)
        is TicketDetailsNavigationEvent.ShowStationLocation ->
          navigator.showStationLocation(event.orderUid, event.stationLocation)
        is GoToQrCode -> UiEventHandler(this@TicketDetailsFragment, 1).invoke(event)
      }
    }
    // Calendar events go to UiEventHandler in mode 2, while the QR code event above uses mode 1.
    viewLifecycleOwner.observeEvent(viewModel.ticketHeaderUiModel.addToCalendarUiModel.events, UiEventHandler(this@TicketDetailsFragment, 2)::invoke)
    viewModel.geofencingUiModel.event.observe(viewLifecycleOwner) {
      when (it) {
        is ShowLocationPermissionDialog -> {
          // Launched in the view lifecycle scope, so if the view is destroyed within the 1.7
          // second delay the coroutine is cancelled and no dialog is shown.
          viewLifecycleOwner.lifecycleScope.launch { delayedLocationCheck(this@TicketDetailsFragment) }
        }
        is GoToLocationDetails -> {
          navigator.showStationLocation(it.orderReference, it.stationLocation)
        }
      }
    }
    // Only content that getContentIfNotHandled returns as non-null leads to navigation.
    viewModel.navigationEventsLive.observe(viewLifecycleOwner) { event ->
      event.getContentIfNotHandled()?.let { navigation ->
        when (navigation) {
          is NavigationEvent.AddTicket -> adjustRoute(AddNew(navigation.uri))
          is GoToLocationDetails -> navigator.showStationLocation(navigation.orderReference, navigation.stationLocation)
        }
      }
    }
    // All observers are attached before initialize runs, so whatever it posts already has
    // listeners.
    viewModel.initialize(orderItemUid, orderTripItemUid, showDepartureStation)
    // Assigned after initialize; the click listener and the permission callbacks read the view
    // model through this binding.
    binding.viewModel = viewModel
    binding.toolbar.apply {
      setNavigationIcon(R.drawable.ic_back_white)
      setNavigationOnClickListener(TicketDetailsClickListener(this@TicketDetailsFragment, 1))
      setNavigationContentDescription(R.string.accessibility_back)
    }
    binding.ftdViewPager.apply {
      // Keeps up to two pages on each side of the current one created.
      offscreenPageLimit = 2
      // Reading value creates the adapter on first use.
      adapter = pagerAdapter.value
      registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
          }
        }
      )
    }
    // Must attach after the pager has its adapter, since TabLayoutMediator throws when ViewPager2
    // has none; TicketDetailsCallbacks configures each tab.
    TabLayoutMediator(
        binding.tabLayout,
        binding.ftdViewPager,
        TicketDetailsCallbacks(this@TicketDetailsFragment)
      )
      .attach()
    setFragmentResultListener("cancelled_trip_dialog_request_key") { _, bundle ->
      val orderUid = bundle.getString(CANCELLED_TRIP_DIALOG_RESULT_KEY)
      // A null or empty order uid from the cancelled trip dialog is ignored, and only a real uid
      // opens rebooking.
      if (!orderUid.isNullOrEmpty()) {
        viewModel.openRebooking(orderUid)
      }
    }
    // Registered on childFragmentManager because showLocationPermissionDialog shows its dialog
    // there under this same request key.
    childFragmentManager.setFragmentResultListener(
      "location_permission_dialog_request_key",
      this,
      TicketDetailsCallbacks(this)
    )
    binding.tabLayout.addOnTabSelectedListener(this)
    return binding.root
  }

  /** A refused location permission marks the trip seen, so the dialog is not offered for it again. */
  private fun onForegroundLocationPermissionResult(granted: Boolean) {
    // Only a refusal acts; a grant leaves the trip unmarked.
    if (!granted) binding.viewModel?.geofencingUiModel?.markTripSeen()
  }

  /** The background location answer counts as the foreground one. */
  private fun onBackgroundLocationPermissionResult(granted: Boolean) = onForegroundLocationPermissionResult(granted)

  fun showLocationPermissionDialog() {
    // Does nothing if the checker reports the permission already held; otherwise it tracks
    // SHOW_LOCATION_PERMISSION and shows the dialog.
    if (!checkLocationPermissionGranted.hasLocationPermission(true, true)) {
      analytics.track(TrackerConfig.SHOW_LOCATION_PERMISSION)
      FlixDialogFragment.factory.createDialog(
        requestKey = "location_permission_dialog_request_key",
        title = getString(R.string.geofencing_dialog_subtitle),
        description = getString(R.string.geofencing_dialog_description),
        primaryButtonText = getString(R.string.geofencing_dialog_positive_cta),
        secondaryButtonText = getString(R.string.geofencing_dialog_negative_cta),
        imageResId = R.drawable.ic_location_permission
      )
        .show(childFragmentManager, "location_permission_dialog_request_key")
    }
  }

}

/** The texts of the cancelled trip dialog, read from [stringProvider]. */
class CancelledTicketDialogTexts(val stringProvider: Context)
