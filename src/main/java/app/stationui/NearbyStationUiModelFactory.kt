package app.stationui

import app.distance.DistanceFormatter
import app.location4.StationDetailsViewModel
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import places.AutoCompleteStation

/**
 * Makes the nearby stations list's rows: each station with its distance, formatted by a formatter
 * taken from [distanceFormatter] for every row.
 */
class NearbyStationUiModelFactory(val distanceFormatter: Provider<DistanceFormatter>) {
    internal fun create(scope: CoroutineScope, station: AutoCompleteStation): StationDetailsViewModel =
        StationDetailsViewModel(scope, station, distanceFormatter.get())
}
