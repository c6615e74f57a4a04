/*
 * Describes one timetable ride between two stops, with its line, direction, cancellation flag,
 * planned time, optional deviation and stops.
 */
package connection

import app.model2.DateTime
import app.delay.Deviation

data class TimetableRide(
        val rideUuid: String,
        val fromStopUuid: String,
        val toStopUuid: String,
        val isCancelled: Boolean,
        val line: String,
        val direction: String,
        val plannedTime: DateTime,
        val deviation: Deviation?,
        val stops: ArrayList<TimetableStop>
) {
  /**
   * The deviation's seconds are added to the planned epoch second, and a missing deviation adds 0;
   * for example, 1000 plus 120 gives 1120.
   */
  val actualTime: DateTime =
      plannedTime.copy(epochSecond = plannedTime.epochSecond + (deviation?.seconds ?: 0L))
}
