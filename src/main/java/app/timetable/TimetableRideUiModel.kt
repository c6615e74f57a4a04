/*
 * Holds one timetable ride's display strings, station and ride ids, and delay status, and reports
 * the fixed view type TYPE, 1, for every instance.
 */
package app.timetable

data class TimetableRideUiModel(
    val direction: String,
    val lineCode: String,
    val rideUuid: String,
    val departureStationUuid: String,
    val arrivalStationUuid: String,
    val plannedTime: String,
    val delayStatus: DelayStatus,
    val delayTime: String
) : TimetableItem {

    override val viewType: Int
        get() = TYPE

    companion object {
        const val TYPE: Int = 1
    }
}
