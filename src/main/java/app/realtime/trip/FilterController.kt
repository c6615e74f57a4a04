/*
 * Shows one trip on a Google map inside a fragment and keeps it current. onCreateView builds the
 * view model from the fragment arguments and wires the trip card's actions. Once the map is ready,
 * it starts two coroutines: one redraws the route, stop area and markers on every points emission,
 * and one runs refreshLoop while the view is started. The drawn markers are kept in points, which
 * fitMapToPoints reads to frame the camera. The MapView gets each lifecycle callback forwarded
 * from the fragment, and marker clicks and camera idles are reported through flixAnalytics.
 */
package app.realtime.trip

import search.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.binding.RtiMapBinding
import bitcodec.BitStringCodec
import app.consent.flow2.ConsentRunner
import app.dispatch7.MultiplexHandler
import app.injection3.InjectedFragment
import app.layout3.TaggedHolder
import app.payment4.PaymentSupport
import app.prefs4.TrackingScreen
import app.progress2.ProgressHolder
import app.bridge2.MultiTypeDelegate
import app.tracking.events.MapAction
import analytics.events.TypedTrackingEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import de.braberio.connections.data.rti.entity.ParcelableTripMetadata
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import map.marker.TripIconType
import app.di9.TripTimetableFragment
import app.lifecycle.observeEvent
import trip.GoToStopsAndTimes
import trip.ShareTripDetails
import sharingintents.ShareIntentFactory

/**
 * Registers itself as the map's marker-click and camera-idle listener once the map is ready.
 */
class FilterController : InjectedFragment(), GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {

 var taggedHolder: TaggedHolder? = null
lateinit var getStatusBarHeight: MultiplexHandler
 var bitStringCodec: BitStringCodec? = null
lateinit var handleLocationPermission: PaymentSupport
 var multiTypeDelegate: MultiTypeDelegate? = null
lateinit var flixAnalytics: ConsentRunner
lateinit var binding: RtiMapBinding
lateinit var map: GoogleMap
 var progressHolder: ProgressHolder? = null
    /**
     * Holds exactly the markers currently on the map; the points collector clears and refills it
     * on each emission.
     */
    val points = ArrayList<Marker>()

    /** Takes the value a click of kind 7 sends (ViewClickDispatcher); nothing assigns it yet, so such a click does nothing. */
    fun interface DataStore { fun update(value: Int) }
    var dataStore: DataStore? = null

    /**
     * Returning true consumes every click, so the map's default of centring the camera and opening
     * an info window never runs.
     */
    override fun onMarkerClick(tripPoint: Marker): Boolean {
        // Markers carry their icon type as tag
        val bitmapDescriptor = tripPoint.tag
        // Markers whose icon had no trackingPoint get no tag, so their tag is null and they fall
        // through to else.
        when (bitmapDescriptor) {
            TripIconType.ARRIVAL_ACTIVE, TripIconType.ARRIVAL_INACTIVE -> flixAnalytics.trackEvent(TypedTrackingEvent(MapAction.ARRIVAL_ICON))
            TripIconType.DEPARTURE_ACTIVE, TripIconType.DEPARTURE_INACTIVE -> flixAnalytics.trackEvent(TypedTrackingEvent(MapAction.DEPARTURE_ICON))
            TripIconType.BUS_ACTIVE, TripIconType.BUS_INACTIVE, TripIconType.TRAIN_ACTIVE, TripIconType.TRAIN_INACTIVE -> flixAnalytics.trackEvent(TypedTrackingEvent(MapAction.VEHICLE_ICON))
            else -> {
                // NOOP
            }
        }
        return true
    }

    override fun onCameraIdle() {
        // Fires after every camera settle, including the ones caused by fitMapToPoints animating
        // the camera.
        flixAnalytics.trackEvent(TypedTrackingEvent(22))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission result is routed to onLocationPermissionResult.
        handleLocationPermission.registerLocationPermissionLauncher(this,
            TrackingScreen.RTI,
         this::onLocationPermissionResult)
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        // A denial leaves the current trip state untouched.
        if (isGranted) binding.viewModel?.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rti, container, false)
        with(binding) {
            // LiveData bindings then follow the view's lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
            // Decides below whether the route polyline is drawn, and is also handed on to the
            // timetable.
            val fromStops = requireArguments().getBoolean(ARG_FROM_STOPS)

            // Scoped to the fragment, so the same view model is reused when only the view is
            // recreated.
            val viewModel = ViewModelProvider(this@FilterController, viewModelFactory)[RealtimeTripViewModel::class.java]
            // Throws if the arguments lack the trip metadata.
            val track = requireArguments().bundle<ParcelableTripMetadata>(ARG_TRIP_META_DATA)!!.track()
            val orderReference = requireArguments().getString(ARG_ORDER_REFERENCE)
            viewModel.setTripMetadata(track, orderReference)
            this.viewModel = viewModel
            // The trip card's stops and times opens the trip's timetable over the screen.
            viewLifecycleOwner.observeEvent(viewModel.tripCard.events) { action ->
                if (action is GoToStopsAndTimes) TripTimetableFragment().apply {
                    arguments = Bundle().apply { putParcelable("trip_info", action.tripInfo); putBoolean(ARG_FROM_STOPS, fromStops) }
                }.show(parentFragmentManager, "TripTimetable")
                // Its share button shares the ride (from, to and their expected times) through the share sheet.
                if (action is ShareTripDetails) startActivity(ShareIntentFactory(requireContext()).create(action.tripInfo.shareText(), getString(R.string.trip_share_via)))
            }

            val margin = resources.getDimensionPixelSize(R.dimen.flix_spacer_8)
            // For example, a 16 px spacer and a 48 px status bar put both buttons 64 px from the
            // top.
            val fabTopMarginOffset = margin + getStatusBarHeight.statusBarHeight()

            (animatedFab.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = margin
                topMargin = fabTopMarginOffset
            }

            (fab.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margin
                topMargin = fabTopMarginOffset
            }

            // MapView needs this call with the saved state before getMapAsync and the other
            // lifecycle calls.
            mapView.onCreate(savedInstanceState)
            // map is assigned only here, but points fills only inside this callback, so
            // fitMapToPoints reaches map only after it is set.
            mapView.getMapAsync { googleMap ->
                map = googleMap
                googleMap.setOnMarkerClickListener(
                    this@FilterController
                )
                googleMap.setOnCameraIdleListener(
                    this@FilterController
                )
                googleMap.setInfoWindowAdapter(TripInfoWindowAdapter(
                    requireContext()
                ))

                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.points
                        .asFlow()
                        .collectLatest {
                            // The map and the marker list are cleared together so points never
                            // holds markers from an older drawing.
                            googleMap.clear()
                            points.clear()
                            // While nothing is loaded yet, the map stays blank and the camera is
                            // not moved.
                            if (it.isEmpty() && !it.isFullyLoaded) return@collectLatest
                            if (fromStops.not()) {
                                // This local list shadows the points field; only non-stop points
                                // form the route line.
                                val points = it.filter { !it.tripPointType.isStopPoint() }
                                googleMap.addPolyline(points.polyLineOptions())
                            }

                            // The stop area is drawn whether or not the trip was opened from
                            // stops.
                            googleMap.addPolygon(
                                it.filter { it.tripPointType.isStopPoint() }
                                    .polygonOptions()
                            )
                            val icons = it.pick(
                                ArrivalIcon(),
                                DepartureIcon(),
                                StationIcon(),
                                BusIcon(),
                                TrainIcon(),
                                UserLocationIcon()
                            )
                            for (icon in icons) {
                                val bitmap = icon.bitmap(root.context)
                                val markerOptions = icon.markerOptions(bitmap)
                                // A marker that could not be added is skipped and never enters
                                // points.
                                val marker = googleMap.addMarker(markerOptions) ?: continue
                                // Only tagged markers are reported by onMarkerClick.
                                icon.trackingPoint?.let { marker.tag = it }
                                points += marker
                            }

                            viewModel.isFullyLoaded = true
                            // Frames the camera around the new markers unless tracking is on.
                            fitMapToPoints()
                        }
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    // The loop is cancelled on stop and restarted on start, so each restart waits
                    // a full delay before refreshing.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        refreshLoop(this@FilterController)
                    }
                }

            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Forwarded here because the MapView lives in the view that is being torn down.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the camera fit until after pending layout, since newLatLngBounds needs a
        // measured map.
        requireView().post { fitMapToPoints() }
        binding.mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    /**
     * Builds bounds from all marker positions and animates the camera to them with padding.
     */
    fun fitMapToPoints() {
        // Also keeps map from being read before the map callback has run.
        if (points.isEmpty()) return
        val builder = LatLngBounds.Builder()

        for (tripPoint in points) {
            builder.include(tripPoint.position)
        }

        val bounds = builder.build()
        // refreshLoop sets isTracking after its first delay, so the camera is fitted automatically
        // only until then.
        if (!binding.viewModel!!.isTracking) {
            val paddingInPx = resources.getDimension(R.dimen.flix_spacer_24).toInt()
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, paddingInPx))
        }
    }

    companion object {
        /**
         * Delay between automatic refreshes in refreshLoop: 30 000 ms, i.e. 30 seconds.
         */
        internal const val REFRESH_DELAY_IN_MS = 30000L
        /**
         * Argument keys read in onCreateView; ARG_FROM_STOPS is also reused as a key in the
         * timetable's arguments.
         */
        private const val ARG_FROM_STOPS = "from_stops"
        private const val ARG_TRIP_META_DATA = "trip_metadata"
        private const val ARG_ORDER_REFERENCE = "order_reference"
    }
}
