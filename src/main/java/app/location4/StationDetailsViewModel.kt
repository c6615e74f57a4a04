/*
 * Prepares one station for display and turns a tap into a navigation event. The name is read as
 * is, and the distance is formatted once, when the object is built. goToStationDetails launches in
 * the given scope and emits a GoToStationDetails through events, which the screen collects.
 */
package app.location4

import app.distance.DistanceFormatter
import app.services.MultiRoleHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import places.AutoCompleteStation

internal class StationDetailsViewModel(
    val scope: CoroutineScope,
    val autoCompleteStation: AutoCompleteStation,
    getFormattedDistance: DistanceFormatter,
) {
    val events = MultiRoleHolder<GoToStationDetails>(20)

    val name = autoCompleteStation.name

    // Station distance is given in kilometres; the formatter takes metres
    val distance = getFormattedDistance.formatDistance((autoCompleteStation.distance!! * 1000).toFloat())

    fun goToStationDetails() {
        scope.launch {
            events.emitValue(GoToStationDetails(autoCompleteStation))
        }
    }
}
