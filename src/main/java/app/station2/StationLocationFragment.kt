/*
 * Bottom sheet that shows one station's details and an embedded map, backed by
 * StationLocationViewModel. onCreateView resolves the station lazily and reads the navigation
 * flag, the origin and an order reference from the arguments. It seeds the ViewModel once, then
 * binds it and observes its events. Each lifecycle callback is forwarded to the binding's MapView,
 * and the map is not requested until the dialog is shown or the view has been posted. A flag
 * limits getMapAsync to a single request, and a screen-view analytics event fires on every resume.
 */
package app.station2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.StationLocationBottomSheetBinding
import app.bridge2.MultiTypeDelegate
import app.checkout.adapters.FontRequestConfig
import app.checkout.adapters.Navigator
import app.consent.flow2.ConsentRunner
import app.dispatch11.BundleArgs
import app.events2.MultiTypeHolder
import app.injection3.InjectedBottomSheet
import app.lannerio.ActionInvoker
import app.origin.OpenedFrom
import app.payment4.PaymentSupport
import app.prefs4.TrackingScreen
import app.resources.Drawables
import app.resources.Layouts
import app.services.MultiRoleHolder
import app.station3.StationLocation
import app.state.JsonUtils2
import app.lifecycle.observeEvent
import app.text.links.DispatchingLambda
import app.ui.callbacks.DispatchingCallback
import app.ui.state.Registry
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import caldalio.MapReadyCallback
import com.google.android.gms.maps.GoogleMap
import maps.MapReadyListener

class StationLocationFragment : InjectedBottomSheet(), MapReadyListener {
    lateinit var analytics: ConsentRunner
    lateinit var binding: StationLocationBottomSheetBinding
    lateinit var screenRouter: FontRequestConfig
    lateinit var navigator: Navigator
    /**
     * Set on the first registerBindingCallback call, so later show or post callbacks do not
     * request the map again.
     */
    var listenerAttached = false
    lateinit var handleLocationPermission: PaymentSupport
    var mapHelper: MultiTypeDelegate? = null
    lateinit var map: GoogleMap
    /**
     * Resolved through ActionInvoker on first access, which happens in onCreateView; later reads
     * return the same instance.
     */
    val stationLocation: Lazy<StationLocation>
    lateinit var featureFlags: Registry
    var activityHelper: MultiRoleHolder? = null

    init {
        stationLocation = lazy(ActionInvoker(24, this))
    }

    /**
     * Requires binding to be inflated. With no ViewModel bound, the call does nothing; otherwise
     * it sends a MultiTypeHolder built from the station type's value to the ViewModel's analytics.
     */
    override fun onSelectStation() {
        val viewModel = this.binding.viewModel
        if (viewModel != null) {
            val event = MultiTypeHolder(viewModel.stationLocation.stationType.value, 10)
            viewModel.analytics.applyAll(event)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wraps a reference to onLocationPermissionResult so the permission handler can pass the
        // granted flag back to this fragment.
        val onLocationPermissionResult = DispatchingCallback(
            1,
            this,
            StationLocationFragment::class.java,
            "onLocationPermissionResult",
            "onLocationPermissionResult(Z)V",
            0, 19
        )
        // Registered in onCreate, once per fragment instance and before any view exists.
        handleLocationPermission.registerLocationPermissionLauncher(
            this,
            TrackingScreen.STATION_LOCATION,
            { granted -> onLocationPermissionResult(granted) }
        )
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        binding = DataBindingUtil.inflate(inflater, Layouts.fragment_station_location, container, false)

        // Lets binding expressions observe LiveData only while the view lifecycle is active.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // The ViewModel outlives view recreation, so it may already hold state from an earlier
        // view of this fragment.
        val viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        ).get(StationLocationViewModel::class.java)
        val stationLocation = this.stationLocation.value
        val navigationEnabled = requireArguments().getBoolean("navigation_enabled")
        var openedFrom: OpenedFrom?
        if (Build.VERSION.SDK_INT >= 34) {
            openedFrom = BundleArgs.openedFrom(requireArguments())
        } else {
            openedFrom = requireArguments().getSerializable("opened_from") as? OpenedFrom
        }
        // The origin argument is mandatory.
        openedFrom!!
        val orderReference = requireArguments().getString("order_reference")

        // Seeds the ViewModel only for its first view. A recreated view keeps the texts and
        // visibilities already set, including any later changes.
        if (!viewModel.initialized) {
            viewModel.orderReference = orderReference
            viewModel.initialized = true

            viewModel.stationLocation = stationLocation
            viewModel.navigationEnabled.set(navigationEnabled)
            viewModel.nameResId.set(stationLocation.stationType.nameResId)
            viewModel.addressText.set(stationLocation.address)
            viewModel.detailsText.set(stationLocation.warnings)

            // When opened from search results, the map and copy icon are shown and the details
            // hidden. Any other origin shows the details only and clears the icon to 0.
            if (openedFrom == OpenedFrom.SEARCH_RESULTS) {
                viewModel.detailsVisible.set(false)
                viewModel.mapVisible.set(true)
                viewModel.iconResId.set(Drawables.ic_copy_small)
                viewModel.searchResultsVisible.set(true)
            } else {
                viewModel.detailsVisible.set(true)
                viewModel.mapVisible.set(false)
                viewModel.iconResId.set(0)
                viewModel.searchResultsVisible.set(false)
            }
        }
        // Events posted by copyAddressToClipboard and by the sheet's buttons are handed to
        // DispatchingLambda from here.
        observeEvent(viewModel.events, DispatchingLambda(24, this))
        binding.setViewModel(viewModel)

        // MapView needs its own onCreate with the saved state before any other lifecycle call; the
        // overrides below forward the rest.
        binding.mapView.onCreate(savedInstanceState)

        return binding.getRoot()
    }
    override fun onDestroyView() {
        val map = binding.mapView

        map.onDestroy()
        super.onDestroyView()
    }
    override fun onLowMemory() {
        super.onLowMemory()
        val map = binding.mapView

        map.onLowMemory()
    }
    override fun onPause() {
        super.onPause()
        val map = binding.mapView

        map.onPause()
    }
    override fun onResume() {
        super.onResume()
        val map = binding.mapView

        map.onResume()
        // Sent on every resume, so returning to the sheet counts as another screen view.
        analytics.applyAll(TypedTrackingEvent(ScreenName.STATION_DETAILS_SCREEN))
    }

    override fun onStart() {
        super.onStart()
        val map = binding.mapView

        map.onStart()
    }
    override fun onStop() {
        super.onStop()
        val map = binding.mapView

        map.onStop()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has run, when binding is uninitialized and
        // reading it would throw.
        if (::binding.isInitialized) {
            binding.mapView.onSaveInstanceState(outState)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = getDialog()
        if (dialog != null) {
            // Waiting for the dialog to show delays the map request until the sheet is on screen.
            // Without a dialog, the request is posted to run after the current message.
            dialog.setOnShowListener { registerBindingCallback() }
        } else {
            view.post { registerBindingCallback() }
        }
    }

    fun registerBindingCallback() {
        if (!this.listenerAttached) {
            this.listenerAttached = true
            val mapView = binding.mapView
            // MapReadyCallback receives this fragment and is notified when the GoogleMap is ready.
            mapView.getMapAsync(MapReadyCallback(this, 1))
        }
    }
}
