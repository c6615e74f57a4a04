/*
 * Shows a map of cities reachable from an origin city and turns a tapped city into a trip request.
 * The map view gets every fragment lifecycle call forwarded to it, and the map itself arrives
 * asynchronously. On each resume, loadOriginCity tries to settle the origin, but only after the
 * location permission result has set canLoadCity. It takes a saved city first, then one near the
 * user's approximate location, and otherwise opens a picker or asks for permission. Marker taps
 * post a GoToTripSelection event, and a fragment result under "trip_request_key" is returned to
 * the activity as RESULT_OK.
 */
package caldalio

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import checkout.CheckoutComponentAdapter
import app.cities.CityError
import app.cities.CityFound
import app.cities.CityInfo
import app.cities.CityNotFound
import app.cities.CityQuery
import app.event.ConsumableEvent
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.location3.AlternateOption
import app.location3.DefaultOption
import app.location3.Location
import app.location3.ValidLocation
import parcel.ParcelableTrip
import app.payment4.PaymentSupport
import app.prefs4.TrackingScreen
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import rules.ParcelableSelectedProductType
import app.bridge2.MultiTypeDelegate
import app.di.executors.parcelableArrayList
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import binding.AbstractMapBinding
import org.threeten.bp.LocalDate
import caldalio.CaldaLioHolder as ScreenDependency
import javax.inject.Inject
import kotlinx.coroutines.launch
import mapping.toDomain
import rules.toSelectedList
import progress.ProgressHolder

/**
 * Shows a map of the cities that can be reached from the selected origin city.
 */
class CaldaLioFragment : InjectedFragment(), GoogleMap.OnMarkerClickListener {

    /**
     * Inflated in onCreateView; the lifecycle forwards and all view-model access go through it.
     */
    lateinit var binding: AbstractMapBinding

    @Inject
    lateinit var navigator: CaldaLioNavigator

    @Inject
    lateinit var analytics: ConsentRunner

    @Inject
    lateinit var getInteractionScreenNameForTracking: CheckoutComponentAdapter

    @Inject
    lateinit var multiTypeDelegate: MultiTypeDelegate

    @Inject
    lateinit var handleLocationPermission: PaymentSupport

    @Inject
    lateinit var screenDependency: ScreenDependency

    /**
     * Reading it before the asynchronous map callback has stored it throws, so updateSearchArea
     * depends on that callback.
     */
    lateinit var map: GoogleMap

    /**
     * Stays false until the location permission result grants it; while false, loadOriginCity
     * returns at once.
     */
    var canLoadCity = false

    /**
     * When set, onStart puts it into state 3.
     */
    var progressHolder: ProgressHolder? = null

    /**
     * Maps each destination marker back to its city; a tap on any marker missing here makes
     * onMarkerClick return false.
     */
    val citiesByMarker = mutableMapOf<Marker, CityInfo>()

    var originMarker: Marker? = null

    /** The error snackbar while it shows; a new destination list dismisses it. */
    var bottomSheet: Snackbar? = null

    /** The origin city's marker icon, drawn once on first use. */
    val originCityIcon: Any by lazy(CaldaLioAction(this, 1))

    /** The marker of a destination city, at its location and titled with its name. */
    fun getDestinationMarker(city: CityInfo): MarkerOptions =
        MarkerOptions().position(LatLng(city.location.latitude, city.location.longitude)).title(city.name)

    /** The map style for the user's locale: Indian locales get their own. */
    fun getGoogleMapStyleId(defaultStyle: Int, indiaStyle: Int): Int =
        if (multiTypeDelegate.localeChecker.isIndianLocale()) indiaStyle else defaultStyle

    /**
     * Returns true only when both the tapped city and the origin are known and an event was
     * posted; false lets the map apply its default marker behavior.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val destinationCity = citiesByMarker[marker] ?: return false
        return with(binding.viewModel!!) {
            val originCity = originCityEventsView.value?.toDomain() ?: return false
            val targetCity = destinationCity.toDomain()
            val travelDate = mutableDepartureDate
            val currentProductTypes = mutableSelectedProductTypes
            // Keeps from the current selection only the product types that fit the origin and
            // destination countries.
            val productTypes =
                invalidateProductTypes.filterByCities(
                    originCity.countryCode,
                    destinationCity.countryCode,
                    currentProductTypes,
                )
            // The trip combines origin, destination, the stored departure date and the filtered
            // product types.
            navigationEvents
                .postValue(ConsumableEvent(GoToTripSelection(trip = ParcelableTrip(originCity, targetCity, travelDate, productTypes))))
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the fragment starts; the result lands in
        // onLocationPermissionResult.
        handleLocationPermission.registerLocationPermissionLauncher(
            this,
            TrackingScreen.EXPLORATION_MAP,
            ::onLocationPermissionResult,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractMapBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Scoped to the fragment's own store, so its state, such as originCityLoaded, outlives a
        // recreated view.
        val viewModel = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[CaldaLioViewModel::class.java]

        // Reads the date the type-safe way on API 34 and up and by cast below that; a missing or
        // wrong-typed date throws at the !!. A date equal to today moves one day on, so today the
        // 10th becomes the 11th, while earlier or later dates stay as given.
        val departureDate = with(requireArguments()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getSerializable(EXTRA_DEPARTURE_DATE, LocalDate::class.java)
            } else {
                getSerializable(EXTRA_DEPARTURE_DATE) as? LocalDate
            }
        }!!.let { if (it.compareTo(LocalDate.now()) == 0) it.plusDays(1) else it }

        // A missing product-type list throws here.
        val currentProductTypes = requireArguments()
            .parcelableArrayList<ParcelableSelectedProductType>(EXTRA_PRODUCT_TYPES)!!
            .toSelectedList()

        // Arguments are copied only on the first view creation, so a recreated view keeps the
        // values the view model already holds.
        if (!viewModel.originCityLoaded) {
            viewModel.mutableDepartureDate = departureDate
            viewModel.mutableSelectedProductTypes = currentProductTypes
            viewModel.originCityLoaded = true
        }

        binding.viewModel = viewModel
        // MapView needs the saved state here and each later lifecycle call forwarded to it.
        binding.mapView.onCreate(savedInstanceState)
        with(binding.toolbarBinding.toolbar) {
            setTitle(StringResources.exploration_map_title)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            setNavigationOnClickListener { requireActivity().finish() }
        }
        // The map arrives asynchronously; MapReadyCallback stores it before it registers the
        // observers and listeners that read it.
        binding.mapView.getMapAsync(MapReadyCallback(this, 0))

        // Any result under this key ends the activity with RESULT_OK, carrying the result bundle
        // as extras.
        setFragmentResultListener("trip_request_key") { _, data ->
            with(requireActivity()) {
                setResult(Activity.RESULT_OK, Intent().putExtras(data))
                finish()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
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
        binding.mapView.onResume()

        // Posted so it runs after onResume returns; it runs on every resume and relies on
        // loadOriginCity's own guards.
        requireView().post {
            loadOriginCity()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        progressHolder?.setState(3)
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    fun loadOriginCity() {
        if (!canLoadCity) return

        with(binding.viewModel!!) {
            // Skips when a lookup is running or an origin already exists, so repeated resumes do
            // not start parallel lookups.
            if (isLoadingOrigin.get() || originCityEventsView.value != null) return
            viewModelScope.launch(ioDispatcher) {
                isLoadingOrigin.set(true)

                // A previously saved origin city wins over a lookup by the user's location
                val lastCity = getLastOriginCity.getLastCity()

                // A saved city is used directly. destinationCityLoaded, set after an earlier
                // permission request, also skips the location lookup, even with no saved city.
                if (lastCity != null || destinationCityLoaded) {
                    if (lastCity != null) {
                        saveOriginCity(lastCity)
                    }
                    isLoadingOrigin.set(false)
                    isLoadingDestination.set(true)
                    return@launch
                }

                // A valid location looks up one city near it; an alternate option asks for
                // permission; the default option goes to the picker.
                when (val location = getUserApproximateLocation.fetch()) {
                    is ValidLocation -> when (val result = getOriginCity.loadCitiesFromLocation(location.location, 1)) {
                        is CityFound -> saveOriginCity(result.city)
                        // A missing city and a lookup error both fall back to pickOriginCity.
                        CityNotFound -> pickOriginCity()
                        is CityError -> pickOriginCity()
                    }
                    is AlternateOption -> {
                        // Set so the next call takes the early path instead of asking for
                        // permission again.
                        destinationCityLoaded = true
                        navigationEvents.postValue(ConsumableEvent(LocationPermissionRequested))
                    }
                    is DefaultOption -> pickOriginCity()
                }

                // Every path reaching here, like the early return, ends the origin load and marks
                // destinations as loading.
                isLoadingOrigin.set(false)
                isLoadingDestination.set(true)
            }
        }
    }

    fun openCityPicker() {
        // The picked city comes back through cityPickerLauncher's CitySelectionCallback.
        navigator.openOriginCityPicker(requireContext(), cityPickerLauncher)
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created.
     */
    private val cityPickerLauncher = registerForActivityResult(StartActivityForResult(), CitySelectionCallback(this))

    fun onLocationPermissionResult(isGranted: Boolean) {
        canLoadCity = isGranted
    }

    fun updateSearchArea() {
        // The query rectangle runs from the visible region's farLeft (top-left) corner to its
        // nearRight (bottom-right) corner.
        val targetVisibleRegion = map.projection.visibleRegion

        // Create CityQuery using retrieved values.
        val query = CityQuery(
            Location(targetVisibleRegion.farLeft.latitude, targetVisibleRegion.farLeft.longitude),
            Location(targetVisibleRegion.nearRight.latitude, targetVisibleRegion.nearRight.longitude),
        )
        with(binding.viewModel!!) {
            // Searches only once an origin exists; the previous job is cancelled so an older,
            // slower search cannot finish after a newer one.
            if (originCityEventsView.value != null) {
                loadJob?.cancel()
                loadJob = viewModelScope.launch(ioDispatcher) { loadDestinationCities(query) }
            }
        }
    }

    private companion object {

        /**
         * Argument keys read in onCreateView; both values must be present.
         */
        private const val EXTRA_DEPARTURE_DATE = "departure_date"
        private const val EXTRA_PRODUCT_TYPES = "selected_product_types"
    }
}
