package stationdetail

import app.connectiondetails.ConnectionDetailsStore
import org.threeten.bp.Clock
import javax.inject.Inject

/**
 * What the station details screen loads its timetable with: the clock that fixes the time range
 * from now, and the repository that fetches the station's departures and arrivals.
 */
class StationMapDelegate @Inject constructor(
    val clock: Clock,
    val repository: ConnectionDetailsStore,
)
