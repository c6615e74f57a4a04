/*
 * Turns one backend timetable ride into the app's TimetableRide, copying most fields directly and
 * converting its times and stops; nothing is kept between calls.
 */
package app.timetable

import connection.TimetableRide
import connection.TimetableStop
import datetime.toDateTime
import de.braberio.network.entity.timetable.RemoteTimetableRide
import mapper.toDeviation

/** Maps the backend's timetable rides to the app's [TimetableRide]. */
object TimetableRideMapper {

    /**
     * A null deviation stays null; each remote stop becomes a TimetableStop of its uuid and name,
     * in a fresh ArrayList.
     */
    fun toRideItem(remote: RemoteTimetableRide): TimetableRide = TimetableRide(
        rideUuid = remote.rideUuid,
        fromStopUuid = remote.fromStopUuid,
        toStopUuid = remote.toStopUuid,
        isCancelled = remote.isCancelled,
        line = remote.line,
        direction = remote.direction,
        plannedTime = remote.plannedTime.toDateTime(),
        deviation = remote.deviation?.toDeviation(),
        stops = remote.stops.mapTo(ArrayList()) { TimetableStop(it.uuid, it.name) },
    )
}
