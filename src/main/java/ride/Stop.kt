package ride

import app.delay.Deviation
import app.model2.DateTime

/**
 * One stop of a ride as planned, with what the live data adds: its platform and how far it
 * deviates. [departure] and [arrival] are the expected times: planned, shifted by the deviation.
 */
data class Stop(
    val plannedArrival: DateTime?,
    val plannedDeparture: DateTime?,
    val plannedPlatform: PlatformPair?,
    val livePlatform: PlatformPair?,
    val station: StationInfo,
    val arrivalDeviation: Deviation?,
    val departureDeviation: Deviation?
) {
    val departure: DateTime?
        get() = plannedDeparture?.let { it.copy(epochSecond = it.epochSecond + (departureDeviation?.seconds ?: 0)) }

    val arrival: DateTime?
        get() = plannedArrival?.let { it.copy(epochSecond = it.epochSecond + (arrivalDeviation?.seconds ?: 0)) }
}
