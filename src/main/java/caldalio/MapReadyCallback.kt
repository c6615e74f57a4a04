/*
 * Configures a ready GoogleMap for one of two screens, chosen by actionId: 0 for the
 * city-exploration fragment and any other value for the station-location fragment. Each branch
 * stores the map on its fragment before anything reads fragment.map, then sets the map controls
 * and places the camera. The exploration branch wires the view model's three streams to
 * CaldaLioEventHandler variants 0, 1 and 2 and loads the origin city. The station branch draws a
 * single pin and zooms in on the station at level 17.
 */
package caldalio

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import app.resources4.DimenRes
import app.resources.Drawables
import app.resources.MapStyles
import app.lifecycle.observe
import app.lifecycle.observeEvent
import app.station2.StationLocationFragment

class MapReadyCallback(
    private val fragment: Fragment,
    private val actionId: Int
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when (actionId) {
            0 -> {
                val fragment = fragment as CaldaLioFragment
                // The map is assigned first because the handlers and listeners set up below all
                // read fragment.map.
                fragment.map = map
                val context = fragment.requireContext()
                // getGoogleMapStyleId receives both style resources and returns the one to load.
                map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context,
                        fragment.getGoogleMapStyleId(
                            MapStyles.exploration_map_style,
                            MapStyles.exploration_map_india_style
                        )
                    )
                )
                // Only the my-location button stays; the map toolbar and compass are hidden.
                fragment.map.uiSettings.isMyLocationButtonEnabled = true
                fragment.map.uiSettings.isMapToolbarEnabled = false
                fragment.map.uiSettings.isCompassEnabled = false
                fragment.canLoadCity = true
                val viewModel = fragment.binding.viewModel!!
                // The observers are registered only after the map exists, so the handlers' marker
                // work always has a map to draw on. navigationEvents goes through observeEvent,
                // while the other two use plain observe.
                fragment.observe(viewModel.exploreEvents, CaldaLioEventHandler(fragment, 0))
                fragment.observe(viewModel.originCityEventsView, CaldaLioEventHandler(fragment, 1))
                fragment.observeEvent(viewModel.navigationEvents, CaldaLioEventHandler(fragment, 2))
                fragment.loadOriginCity()
                // Each camera stop reloads the destinations of the visible area.
                fragment.map.setOnCameraIdleListener { fragment.updateSearchArea() }
                fragment.map.setOnMarkerClickListener(fragment)
            }

            else -> {
                val fragment = fragment as StationLocationFragment
                fragment.map = map
                // Unlike the exploration map, this map disables the my-location button.
                map.uiSettings.isMyLocationButtonEnabled = false
                fragment.map.uiSettings.isMapToolbarEnabled = false
                fragment.map.uiSettings.isCompassEnabled = false
                // onSelectStation runs once the map has finished loading, not right away.
                fragment.map.setOnMapLoadedCallback { fragment.onSelectStation() }
                val context = fragment.context
                val currentStationLocation = fragment.stationLocation.value
                // Without a context, neither the pin nor the style is applied, but the camera
                // still moves below.
                if (context != null) {
                    val drawable = fragment.featureFlags(
                        context,
                        Drawables.ic_station_location_pin,
                        DimenRes.flix_spacer_32,
                        DimenRes.flix_spacer_32
                    )
                    val mapLatLng =
                        LatLng(
                            currentStationLocation.coordinates.latitude,
                            currentStationLocation.coordinates.longitude
                        )
                    // Only the station's pin is left on the map.
                    fragment.map.clear()
                    val markerOptions = MarkerOptions().position(mapLatLng).icon(drawable)
                    fragment.map.addMarker(markerOptions)
                    // A null mapHelper or localeChecker counts as false, which selects the default
                    // station style.
                    val isIndianLocale = fragment.mapHelper?.localeChecker?.isIndianLocale() == true
                    fragment.map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(
                            context,
                            if (isIndianLocale) MapStyles.station_location_india_map_style else MapStyles.station_location_map_style
                        )
                    )
                }
                val stationLocation = currentStationLocation.coordinates
                // Zoom 17 gives a street-level view centred on the station's coordinates.
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(stationLocation.latitude, stationLocation.longitude), 17f)
                fragment.map.moveCamera(cameraUpdate)
                fragment.handleLocationPermission.onLocationPermissionChanged(true)
            }
        }
    }
}
