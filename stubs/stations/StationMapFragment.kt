// Stands in for a screen of the larger program this app was taken out of (not in this project), under
// the name app.dispatch9.Dispatcher gives it: the stations map, whose marker controller knows the
// station asked for, the stations shown and the selected marker. Maps are a renderer: the markers are
// plain selection states.
package stations

import androidx.fragment.app.Fragment
import javax.inject.Provider
import stationlist.Station

class StationMapFragment : Fragment() {

    /** The station the map was opened for, if any. */
    class StationLocation(@JvmField var stationId: String? = null)

    /** A station's marker; only its selection is kept. */
    class Marker {
        var isSelected = false
            private set

        fun setSelected(selected: Boolean) {
            isSelected = selected
        }
    }

    /** The markers by station id; a station without a marker gets a new one. */
    class Markers {
        private val markers = HashMap<String, Marker>()

        fun find(id: String): Marker = markers.getOrPut(id) { Marker() }
    }

    class MarkerController(
        @JvmField val stationLocation: StationLocation,
        @JvmField val stationsProvider: Provider<List<Station>>,
    ) {
        @JvmField val markers = Markers()
        @JvmField var selectedMarkerId: String? = null
    }

    /** Null until the map is ready. */
    var markerController: MarkerController? = null
}
