package caldalio

import android.os.RemoteException
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.resources4.DimenRes
import app.resources.MapStyles
import app.lifecycle.observe
import app.lifecycle.observeEvent
import station.StationDrawables
import station.StationMapStyles
import app.station2.StationLocationFragment

class MapReadyCallback(
    private val fragment: Fragment,
    private val actionId: Int
) : OnMapReadyCallback {
    /**
     * actionId 0 sets up the exploration map, and any other value sets up the station map. The
     * fragment is cast to match, so a wrong pairing throws ClassCastException.
     */
    override fun onMapReady(map: GoogleMap) {
        when (actionId) {
            0 -> {
                val fragment = fragment as CaldaLioFragment
                // The map is stored before the observers are registered, because their handlers
                // draw markers on fragment.map.
                fragment.map = map
                val context = fragment.requireContext()
                map.x(
                    s9.f_2.d(
                        context,
                        fragment.getGoogleMapStyleId(
                            MapStyles.exploration_map_style,
                            MapStyles.exploration_map_india_style
                        )
                    )
                )
                fragment.map.q().m(true)
                fragment.map.q().j()
                fragment.map.q().k()
                fragment.canLoadCity = true
                val viewModel = fragment.binding.viewModel!!
                fragment.observe(viewModel.exploreEvents, CaldaLioEventHandler(fragment, 0))
                fragment.observe(viewModel.originCityEventsView, CaldaLioEventHandler(fragment, 1))
                fragment.observeEvent(viewModel.navigationEvents, CaldaLioEventHandler(fragment, 2))
                // Runs after the observers are attached, so the resulting origin-city event can
                // reach handler 1.
                fragment.loadOriginCity()
                val citySelectionCallback = CitySelectionCallback(fragment)
                // Hands the wrapped callback to the map's delegate directly (transaction 99)
                val delegate = fragment.map.b as r9.i_2
                try {
                    val listener = q9.i_2(citySelectionCallback)
                    val parcel = delegate.O()
                    l9.g_2.c(parcel, listener)
                    delegate.R(parcel, 99)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                fragment.map.z(fragment)
            }

            else -> {
                val fragment = fragment as StationLocationFragment
                fragment.map = map
                // The exploration map passes true here.
                map.q().m(false)
                fragment.map.q().j()
                fragment.map.q().k()
                fragment.map.A(fragment)
                val context = fragment.context
                // Without a context the pin and style are skipped, but the camera still moves to
                // the station and the permission check still runs.
                if (context != null) {
                    val currentStationLocation = fragment.stationLocation
                    val drawable = fragment.getScaledBitmapDescriptor(
                        context,
                        StationDrawables.ic_station_location_pin,
                        DimenRes.flix_spacer_32,
                        DimenRes.flix_spacer_32
                    )
                    val mapLatLng =
                        LatLng(
                            currentStationLocation.coordinates.latitude,
                            currentStationLocation.coordinates.longitude
                        )
                    val stationMap = fragment.map
                    // Direct call on the map's delegate (transaction 14)
                    try {
                        val delegate = stationMap.b as r9.i_2
                        delegate.R(delegate.O(), 14)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    val markerOptions = s9.h_2().also {
                        it.a = mapLatLng
                        it.d = drawable
                    }
                    fragment.map.f(markerOptions)
                    val requireContext = fragment.requireContext()
                    fragment.map.x(
                        s9.f_2.d(
                            requireContext,
                            fragment.getGoogleMapStyleId(
                                StationMapStyles.station_location_map_style,
                                StationMapStyles.station_location_india_map_style
                            )
                        )
                    )
                }
                val stationLocation = fragment.stationLocation.coordinates
                val cameraUpdate = q9.a_2.g(LatLng(stationLocation.latitude, stationLocation.longitude), 17f)
                fragment.map.i(cameraUpdate)
                fragment.handleLocationPermission(true)
            }
        }
    }
}
