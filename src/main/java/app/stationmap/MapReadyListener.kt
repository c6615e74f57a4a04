/*
 * Runs when the Google map becomes available. It hands the map to the presenter, lets the
 * presenter configure it, and then reports the location permission as granted.
 */
package app.stationmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class MapReadyListener(private val presenter: StationMapPresenter) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // Assigned before `configureMap` so that the presenter's `isInitialized` checks already
        // see the map during and after configuration.
        presenter.map = map
        presenter.configureMap(map)
        presenter.stationActivity.handleLocationPermission.onLocationPermissionChanged(true)
    }
}
