package connection

/**
 * Success case of TimetableResult: the station's departing and arriving rides, each list in the
 * order the backend sent it.
 */
data class TimetablePairSuccess(
        val departures: List<TimetableRide>,
        val arrivals: List<TimetableRide>
) : TimetableResult()
