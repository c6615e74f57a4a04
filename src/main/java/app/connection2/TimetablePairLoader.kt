package app.connection2

import app.result.Error
import app.result.Success
import app.timetable.TimetableRideMapper
import connection.TimetableError
import connection.TimetablePairSuccess
import connection.TimetableResult
import de.braberio.network.entity.timetable.StationTimetableResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Fetches two station timetables in parallel using coroutine [async] blocks within a structured
 * [coroutineScope] so that [load] does not return until both results are available.
 *
 * When both fetches succeed, the rides of each response are mapped one by one and wrapped into a
 * [TimetablePairSuccess]. Otherwise the error message of the first failed result is returned as a
 * [TimetableError].
 */
class TimetablePairLoader(
    val cityId: String,
    val dateFrom: Long,
    val dateTo: Long,
    val repository: ConnectionDetailsRepository,
) {
    /**
     * Inside coroutineScope, an exception from either fetch cancels the other and is rethrown from
     * load, so no fetch outlives the call.
     */
    suspend fun load(): TimetableResult = coroutineScope {
        val forwardDeferred = async {
            repository.fetchForwardTimetable(cityId, dateFrom, dateTo)
        }
        val returnDeferred = async {
            repository.fetchReturnTimetable(cityId, dateFrom, dateTo)
        }
        // Both fetches are already running, so awaiting them in turn does not make them
        // sequential.
        val forward = forwardDeferred.await()
        val backward = returnDeferred.await()

        if (forward is Success && backward is Success) {
            val forwardRides = (forward.data as StationTimetableResponse).rides.map { TimetableRideMapper.toRideItem(it) }
            val returnRides = (backward.data as StationTimetableResponse).rides.map { TimetableRideMapper.toRideItem(it) }
            TimetablePairSuccess(forwardRides, returnRides)
        } else {
            // When both fetches failed, the forward message is the one reported.
            val errorMsg = if (forward is Error) forward.error.description
                           else (backward as Error).error.description
            TimetableError(errorMsg)
        }
    }
}
