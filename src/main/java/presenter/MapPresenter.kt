package presenter

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import map.MapUiModel

/**
 * The map part of the station detail screen: a Google map of the station, or an error view in
 * its place where there is no map (app.stationmap.StationMapPresenter, MapErrorPresenter).
 */
abstract class MapPresenter {

    /** The bottom-sheet callback that keeps the map and the toolbar in step with the sheet. */
    abstract fun createBottomSheetCallback(toolbarContainer: View): BottomSheetBehavior.BottomSheetCallback

    /** Shows the map (or its error view) and invokes [callback] once it is ready. */
    abstract fun setup(callback: () -> Any?)

    abstract fun isMapLoaded(): Boolean

    /** Whether a map is shown at all: MapErrorPresenter shows its error view in place of one. */
    open fun hasMap(): Boolean = true

    /** Moves the map to the station at [location]. */
    abstract fun onLocationChanged(location: LatLng, info: MapUiModel)

    /** Redraws the map; nothing to redraw by default. */
    open fun refresh() {}

    /** Keeps the map's bottom [padding] clear of the sheet; no map, no padding by default. */
    open fun setBottomPadding(padding: Int) {}

    /** Shows the user's location once the location permission is granted; no map, nothing to show by default. */
    open fun enableLocation() {}
}
