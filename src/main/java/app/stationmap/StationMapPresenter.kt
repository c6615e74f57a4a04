/*
 * Shows a station on a Google map inside `StationDetailActivity`. `setup` creates a
 * `SupportMapFragment`, stores the caller's callback, asks for the map asynchronously through
 * `MapReadyListener`, and adds the fragment to the map container. When the map arrives, the
 * listener stores it and calls `configureMap`. That places the pin, picks the style, sets the
 * listeners, centres the camera, registers the load flag and finally runs the stored callback.
 * Until then, methods that touch the map check `::map.isInitialized`: padding is deferred through
 * `getMapAsync`, and location display is skipped.
 */
package app.stationmap

import android.view.View
import app.bridge2.MultiTypeDelegate
import app.checkout.adapters.MapStyleFactory
import app.core2.DispatchHandler
import app.map.sheet.LayoutOnceBottomSheetCallback
import app.map.sheet.MapBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback as MapStrategyResult
import app.resources.Drawables
import app.resources.Ids
import app.resources.MapStyles
import app.resources4.DimenRes
import app.ui.state.Registry
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment as MapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions as MapStyleLoader
import com.google.android.gms.maps.model.MarkerOptions as MarkerBuilder
import de.braberio.connections.ui.stations.StationDetailActivity
import map.MapUiModel
import mapload.MapLoadFlag as LoadingState
import maps.MapCallbackStub
import presenter.MapPresenter
import app.stationmap.MapClickListener as MapCameraListener

internal class StationMapPresenter(
    val stationActivity: StationDetailActivity,
    var stationInfo: MapUiModel,
    var location: LatLng,
    val iconProvider: DispatchHandler,
    val showLocationOnMap: MapStyleFactory,
    val getScaledBitmapDescriptor: Registry,
    val getGoogleMapStyleId: MultiTypeDelegate,
) : MapPresenter() {

    val loadingState = LoadingState()
    /**
     * Set in `setup` and called at the end of `configureMap`, so `configureMap` can only run after
     * `setup`.
     */
    lateinit var onReady: () -> Any?

    lateinit var map: GoogleMap

    /**
     * Created in `setup`; `refresh`, `setBottomPadding` and `createBottomSheetCallback` throw if
     * called earlier.
     */
    lateinit var mapFragment: MapFragment

    /**
     * Reads both `mapFragment` and `map`, so it must not be called before the map is ready.
     */
    override fun createBottomSheetCallback(toolbarContainer: View): MapStrategyResult {
        return MapBottomSheetCallback(LayoutOnceBottomSheetCallback(), mapFragment, map, location, toolbarContainer)
    }

    override fun setup(callback: () -> Any?) {
        mapFragment = MapFragment()

        onReady = callback
        // The map request is made before the fragment is added; the listener fires later, once the
        // fragment has produced its map.
        mapFragment.getMapAsync(MapReadyListener(this))

        val fragmentManager = stationActivity.supportFragmentManager
        fragmentManager
            .beginTransaction()
            .add(Ids.asd_map_container, mapFragment, null)
            .commit()
    }

    override fun isMapLoaded(): Boolean {
        return loadingState.loaded
    }

    override fun refresh() {
        // The stand-in map draws nothing, so a map that is there has nothing to redraw; else the
        // map is asked for with a callback that does nothing.
        if (!::map.isInitialized) {
            mapFragment.getMapAsync { }
        }
    }

    override fun onLocationChanged(location: LatLng, info: MapUiModel) {
        // `LatLng` compares by coordinates, so a repeat of the same point, for example (52.5,
        // 13.4) twice, changes nothing, not even `stationInfo`.
        if (location != this.location) {
            this.stationInfo = info
            this.location = location
            if (::map.isInitialized) {
                // Clearing removes the old pin before `configureMap` adds one at the new point;
                // `configureMap` also runs `onReady` again.
                map.clear()
                configureMap(map)
            }
        }
    }

    override fun setBottomPadding(padding: Int) {
        if (::map.isInitialized) {
            map.setPadding(0, 0, 0, padding)
        } else {
            // The padding value is captured and applied once the map exists; each call made before
            // then queues its own request.
            mapFragment.getMapAsync { readyMap -> readyMap.setPadding(0, 0, 0, padding) }
        }
    }

    override fun enableLocation() {
        // Before the map is ready there is no map to show the location on.
        if (::map.isInitialized) {
            map.uiSettings.isMyLocationButtonEnabled = true
            // The maps library throws `SecurityException` here unless location permission has been
            // granted.
            map.setMyLocationEnabled(true)
        }
    }

    fun configureMap(readyMap: GoogleMap) {
        val markerOptions = MarkerBuilder()

        markerOptions.position = location
        markerOptions.title = stationInfo.stationName
        markerOptions.snippet = stationInfo.stationSnippet

        // Builds the pin icon from the location pin drawable, sized by `flix_spacer_48` in both
        // dimensions.
        markerOptions.icon = getScaledBitmapDescriptor(
            stationActivity,
            Drawables.ic_location_pin,
            DimenRes.flix_spacer_48,
            DimenRes.flix_spacer_48
        )

        readyMap.addMarker(markerOptions)

        val defaultMapStyle = MapStyles.default_map_style
        val rtiMapIndiaStyle = MapStyles.rti_map_india_style
        // Uses the India style when the locale checker reports an Indian locale, and the default
        // style in every other case.
        readyMap.setMapStyle(
            MapStyleLoader.loadRawResourceStyle(
                stationActivity,
                if (getGoogleMapStyleId.localeChecker.isIndianLocale()) rtiMapIndiaStyle else defaultMapStyle
            )
        )

        val uiSettings = readyMap.uiSettings
        // Turns off the map toolbar that the maps library otherwise shows for a selected marker.
        uiSettings.isMapToolbarEnabled = false

        // The info-window click listener, the camera update, the map click listener and the
        // loaded callback, in that order.
        readyMap.setOnInfoWindowClickListener(MapCallbackStub(MapCameraListener(this)))

        // Centres on the station at zoom 16 without animation.
        readyMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16.0f))

        readyMap.setOnMapClickListener(MapCallbackStub(MapCameraListener(this), 0.toByte()))

        // loadingState is registered here, and isMapLoaded reads its loaded flag.
        readyMap.setOnMapLoadedCallback(MapCallbackStub(loadingState))

        // Runs last, so the caller sees a fully configured map.
        onReady.invoke()
    }
}
