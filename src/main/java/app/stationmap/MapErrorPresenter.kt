/*
 * Stands in for the station map when no map is shown, so `hasMap` and `isMapLoaded` both report
 * false. `setup` must run first: it makes the error container visible and inflates a clickable
 * error view into it. It also inflates a location label into the toolbar container, fills it with
 * the station snippet, and then runs the callback. `createBottomSheetCallback` and
 * `onLocationChanged` read the views that `setup` assigns. A click on the error view reports the
 * location permission as granted through the activity's handler.
 */
package app.stationmap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.country.ui.SheetSlideCallback
import app.core2.DispatchHandler
import app.map.sheet.LayoutOnceBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback as MapStrategyResult
import app.resources.Ids
import app.resources.Layouts
import com.google.android.gms.maps.model.LatLng
import de.braberio.connections.ui.stations.StationDetailActivity
import map.MapUiModel
import presenter.MapPresenter

internal class MapErrorPresenter(
    val stationActivity: StationDetailActivity,
    var stationInfo: MapUiModel,
    val iconProvider: DispatchHandler,
) : MapPresenter() {

    /**
     * Reading this or `location` before `setup` throws `UninitializedPropertyAccessException`.
     */
    lateinit var sadBus: View
    lateinit var location: TextView

    override fun hasMap(): Boolean = false

    override fun createBottomSheetCallback(toolbarContainer: View): MapStrategyResult {
        return SheetSlideCallback(LayoutOnceBottomSheetCallback(), sadBus, toolbarContainer)
    }

    override fun setup(callback: () -> Any?) {
        val layoutInflater = LayoutInflater.from(stationActivity)
        val container = stationActivity.findViewById<View>(Ids.asd_map_error_container) as ViewGroup
        container.isVisible = true
        // With a non-null root, `inflate` attaches the layout to it and returns the root itself,
        // so `sadBus` is the whole container and the click listener covers all of it.
        sadBus = layoutInflater.inflate(Layouts.view_sad_bus_map, container)

        sadBus.setOnClickListener { onMapErrorViewClicked() }

        val locationTextContainer = stationActivity.findViewById<View>(Ids.asd_toolbar_container) as ViewGroup
        // This likewise returns the toolbar container, and the `findViewById` below searches
        // inside it for the label.
        val locationView = layoutInflater.inflate(Layouts.view_map_location, locationTextContainer)
        location = locationView.findViewById(Ids.vml_location)
        location.text = stationInfo.stationSnippet

        // Runs only after both views exist, so the caller can rely on `sadBus` and `location` from
        // here on.
        callback.invoke()
    }

    private fun onMapErrorViewClicked() {
        stationActivity.handleLocationPermission.onLocationPermissionChanged(true)
    }

    override fun isMapLoaded(): Boolean {
        return false
    }

    /**
     * Unlike the map presenter, this has no same-location check, so the label is rewritten on
     * every call.
     */
    override fun onLocationChanged(location: LatLng, info: MapUiModel) {
        this.stationInfo = info
        this.location.text = info.stationSnippet
    }
}
