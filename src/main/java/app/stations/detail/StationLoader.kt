/*
 * Fetches departures and arrivals for the shown station over the next 24 hours and drops cancelled
 * entries. It then maps each list to parcelables labelled departure or arrival and hands the
 * result to StationContentUpdater, or hands a TimetableError to ErrorStateUpdater. Both updaters
 * run through withContext on the activity's main dispatcher. The code before withContext runs in
 * the caller's context, and only the UI updates move to the main dispatcher.
 */
package app.stations.detail

import app.common.R as CommonR
import app.timetable.TimetableDataModel
import app.connection2.ConnectionDetailsRepository as StationTimetableRepository
import app.connection2.TimetablePairLoader as StationTimetableRequest
import app.timetable.mapping.toTimetableResponseParcelables
import connection.TimetableError
import connection.TimetablePairSuccess
import app.timetable.ui.DelayKind
import de.braberio.connections.ui.stations.StationDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * Loads the timetable of the station shown in [activity] for the next day and shows it,
 * or the load error, on the main dispatcher.
 */
internal class StationLoader(
    val activity: StationDetailActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            val timetableLoader = getStationTimetable
            val stationUuid = station.id
            // Time range from now until one day later, in epoch seconds.
            val now = Instant.now(timetableLoader.clock)
            val from = now.epochSecond
            val to = now.plus(Duration.ofDays(1)).epochSecond
            // The cast throws ClassCastException if the repository is any other implementation.
            val repository = timetableLoader.repository as StationTimetableRepository
            val result = StationTimetableRequest(stationUuid, from, to, repository).load()

            when (result) {
                is TimetablePairSuccess -> {
                    val uuid = station.id
                    val departures = result.departures
                    val arrivals = result.arrivals
                    // Cancelled entries are filtered out before mapping, so they never reach
                    // either list.
                    val departures2 = departures.filterNot { it.isCancelled }
                    val departureLabel = resources.getString(CommonR.string.mytickets_ride_departure)
                    val departures3 = toTimetableResponseParcelables(uuid, departures2, resources, departureLabel, DelayKind.DEPARTURE)
                    val arrivals2 = arrivals.filterNot { it.isCancelled }
                    val arrivalLabel = resources.getString(CommonR.string.mytickets_ride_arrival)
                    val arrivals3 = toTimetableResponseParcelables(uuid, arrivals2, resources, arrivalLabel, DelayKind.ARRIVAL)
                    val timetable = TimetableDataModel(departures3, arrivals3)
                    withContext(mainDispatcher, StationContentUpdater(this, timetable))
                }
                is TimetableError -> {
                    withContext(mainDispatcher, ErrorStateUpdater(this, result))
                }
            }
        }
    }
}
