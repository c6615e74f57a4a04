/*
 * Publishes the nearby-stations screen state through uiState, starting at Loading. refreshStations
 * runs on resume and after a permission grant. It emits Loading, looks up the user's approximate
 * location on ioDispatcher and, for a valid location, searches nearby stations, ending in
 * AvailableStations rows or Unavailable. An unknown location or a location error also ends in
 * Unavailable. A denied permission sends a settings prompt through permissionRequester and leaves
 * uiState unchanged.
 */
package app.stations.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch5.TaggedDelegate as ActionDispatcher
import app.location3.DefaultOption as LocationError
import app.location3.AlternateOption as UnknownLocation
import app.location3.ValidLocation
import app.location3.Location
import app.result.Success
import places.AutoCompleteStation
import app.message.MessageWithCta
import app.message.StringResource
import app.permissions.LocationPermissionUiModelFactory
import app.prefs4.TrackingScreen
import app.resource.ids.StringResources
import app.search.StationSuggestionsHolder as GeoSearchStations
import app.stationui.FindStationUiModelFactory
import app.stationui.NearbyStationUiModelFactory
import app.userlocation.UserApproximateLocation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NearbyStationsViewModel(
    private val getUserApproximateLocation: UserApproximateLocation,
    private val geoSearchStations: GeoSearchStations,
    locationPermissionUiModelFactory: LocationPermissionUiModelFactory,
    private val nearbyStationUiModelFactory: NearbyStationUiModelFactory,
    findStationUiModelFactory: FindStationUiModelFactory,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val findStationUiModel =
        findStationUiModelFactory.create(scope = viewModelScope)

    /**
     * The callback is routed to onForegroundPermissionRequestResult, so a grant reloads stations
     * and a denial sends the settings prompt.
     */
    val locationPermissionHandler =
        locationPermissionUiModelFactory.create(
            screen = TrackingScreen.STATIONS,
            scope = viewModelScope,
            onPermissionRequestResult = ::onForegroundPermissionRequestResult,
        )

    /**
     * requestPermissionDialog sends its MessageWithCta through this dispatcher with emitSuspend.
     */
    val permissionRequester = ActionDispatcher(17)

    /** The find-a-station entry the screen's search header is drawn for. */
    val searchQuery get() = findStationUiModel

    /**
     * Only this class writes the state; uiState exposes it read-only, and it starts at Loading
     * until the first refresh ends.
     */
    private val mutableUiState = MutableStateFlow<StationsState>(Loading)

    val uiState = mutableUiState.asStateFlow()

    /**
     * Launches its own coroutine for the emit, so non-suspending callers and the IO-dispatched
     * code below can both use it.
     */
    fun showUnavailable(nearbyStationsError: NearbyStationsMessage) {
        viewModelScope.launch {
            mutableUiState.emit(Unavailable(nearbyStationsError))
        }
    }

    private fun onForegroundPermissionRequestResult(
        isGranted: Boolean,
    ) {
        if (isGranted) {
            refreshStations()
        } else {
            requestPermissionDialog()
        }
    }

    /** The screen reloads the nearby stations each time it is resumed. */
    fun onResume() {
        refreshStations()
    }

    fun refreshStations() {
        viewModelScope.launch {
            mutableUiState.emit(Loading)
        }
        // The location lookup runs off the main thread: ValidLocation leads to the station search,
        // UnknownLocation to the permission message, and LocationError to the generic error.
        viewModelScope.launch(ioDispatcher) {
            when (val result = getUserApproximateLocation()) {
                is ValidLocation -> {
                    val userApproximateLocation = result.location
                    viewModelScope.launch(ioDispatcher) {
                        stationsWithinCurrentRadiusState(userApproximateLocation)
                    }
                }
                is UnknownLocation ->
                    showUnavailable(NearbyStationsMessage.LOCATION_PERMISSION_NOT_GRANTED)
                is LocationError ->
                    showUnavailable(NearbyStationsMessage.GENERIC_ERROR)
            }
        }
    }

    /**
     * Looks up the stations near [location]: a failed lookup shows GENERIC_ERROR and an empty result
     * NO_NEARBY_STATIONS; otherwise each station becomes a row with its distance.
     */
    private suspend fun stationsWithinCurrentRadiusState(location: Location) {
        val result = geoSearchStations.searchNearby(location)
        if (result !is Success) {
            showUnavailable(NearbyStationsMessage.GENERIC_ERROR)
            return
        }
        // Elements that are not AutoCompleteStation are dropped before the empty check. For
        // example, three elements with one non-station give two rows.
        val stations = (result.data as Array<*>).filterIsInstance<AutoCompleteStation>()
        if (stations.isEmpty()) {
            showUnavailable(NearbyStationsMessage.NO_NEARBY_STATIONS)
        } else {
            // Each station gets one row model created with viewModelScope.
            val rows = ArrayList(stations.map { nearbyStationUiModelFactory.create(viewModelScope, it) })
            mutableUiState.emit(AvailableStations(rows))
        }
    }

    /**
     * Builds a prompt that points to the app settings, typed DENIED_LOCATION_PERMISSION.
     */
    fun requestPermissionDialog() {
        viewModelScope.launch {
            val actionMessage =
                MessageWithCta(
                    message = StringResource(StringResources.permission_not_granted),
                    cta = StringResource(StringResources.open_application_settings_action),
                    type = LocationPermissionState.DENIED_LOCATION_PERMISSION,
                )
            permissionRequester.emitSuspend(actionMessage)
        }
    }

}
