package app.timetable.mapping

import android.content.res.Resources
import app.timetable.DelayStatus
import app.timetable.TimetableItem
import app.timetable.TimetableRideUiModel
import app.timetable.ui.DelayKind
import connection.TimetableRide
import formatting.BookingDateConstants
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * The rows of one timetable tab of the station [stationUuid]: one per ride, in the given order.
 * A departing ride runs from the station to its last stop, an arriving one from its first stop
 * to the station. Times show in the ride's own time zone in the device's style; a ride whose
 * actual time reads differently from its planned one has a delay and shows the actual time too.
 * [label] is the tab's title (departure or arrival), which the rows don't repeat.
 */
fun toTimetableResponseParcelables(
    stationUuid: String,
    rides: List<TimetableRide>,
    resources: Resources,
    label: String,
    kind: DelayKind,
): ArrayList<TimetableItem> {
    val locale = resources.configuration.locales[0]
    val formatter = BookingDateConstants.timeFormatter.withLocale(locale)
    return rides.mapTo(ArrayList()) { ride ->
        val zone = ZoneId.of(ride.plannedTime.timeZone)
        val planned = formatter.format(Instant.ofEpochSecond(ride.plannedTime.epochSecond).atZone(zone))
        val actual = formatter.format(Instant.ofEpochSecond(ride.actualTime.epochSecond).atZone(zone))
        TimetableRideUiModel(
            direction = ride.direction,
            lineCode = ride.line,
            rideUuid = ride.rideUuid,
            departureStationUuid = if (kind == DelayKind.DEPARTURE) stationUuid else ride.fromStopUuid,
            arrivalStationUuid = if (kind == DelayKind.DEPARTURE) ride.toStopUuid else stationUuid,
            plannedTime = planned,
            delayStatus = if (actual != planned) DelayStatus.HAS_DELAY else DelayStatus.ON_TIME,
            delayTime = actual,
        )
    }
}
