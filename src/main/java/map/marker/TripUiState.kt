package map.marker

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/** What the real-time map shows: the markers of stops and vehicles, and the route once loaded. */
class TripUiState {
    val markers = MutableLiveData<List<RtiMarker>>()
    val polylines = MutableLiveData<ConsumableEvent<RoutePolylines>>()
}
