package app.station

import android.content.Context
import app.delay.Arrived
import app.delay.InProgressAtStop
import app.delay.InProgressBetweenStops
import app.delay.ParcelableTripLeg
import app.helpers.SharedHelpers
import app.model2.DateTime
import app.parcel4.ParcelableDateTime
import app.resources.R
import checkout.CheckoutComponentAdapter
import ticket.display.PlatformNumberFormatter
import ticket.display.TripTimeFormatter

/**
 * Turns a leg's stops into the timetable's station rows (StopListViewModel), with the context and
 * formatters passed in.
 */
class StationItemMapper(private val context: Context, private val getFormattedStopTime: TripTimeFormatter, private val getPlatformNumber: PlatformNumberFormatter, private val applyStrikethrough: CheckoutComponentAdapter) {

    /**
     * The leg's first stop departs, its last arrives and those between do both. Times are relative to
     * the leg's departure: the expected one (planned plus deviation) plain and the planned one struck
     * through, shown as a delay when the stop runs late. The vehicle is at or past the stops that the
     * leg's status names.
     */
    fun map(leg: ParcelableTripLeg): ArrayList<StationItemUiModel> {
        val rows = ArrayList<StationItemUiModel>()
        val stops = leg.stops
        // A leg with no stops, or whose first stop has no planned departure, gives an empty list;
        // every later time is measured from this value.
        val start = stops.firstOrNull()?.departure ?: return rows
        // Matches the leg's vehicle type to a brand entry by name, and no type or no match gives 0
        // as the icon resource.
        val vehicleTypeRes = transport.type.BrandInfo.entries.firstOrNull { it.name == leg.vehicleType?.name }?.let { SharedHelpers.getTransportTypeIconRes(it) } ?: 0
        val status = leg.status
        // Index of the furthest stop reached: the last stop when arrived, the current stop when at
        // a stop, the previous stop when between stops, and -1 for other statuses or when
        // indexOfFirst finds no matching station.
        val reached = when (status) {
            is Arrived -> stops.size - 1
            is InProgressAtStop -> stops.indexOfFirst { it.station.uuid == status.stop.station.uuid }
            is InProgressBetweenStops -> stops.indexOfFirst { it.station.uuid == status.previousStop.station.uuid }
            else -> -1
        }
        // Only an at-stop status marks a row as in station, so with 5 stops and the vehicle at
        // index 2, row 2 is in station and rows 0 and 1 are past, while between stops after index
        // 2 rows 0 to 2 are all past.
        val atStop = if (status is InProgressAtStop) reached else -1
        // Number of stops between first and last; with one stop it is -1, clamped to 0 for the
        // text, and the expand button shows only when it is above 0.
        val between = stops.size - 2
        stops.forEachIndexed { index, stop ->
            val uid = stop.station.uuid
            val name = stop.station.name
            val inStation = index == atStop
            val past = index < reached || (index == reached && !inStation)
            // Branches are checked in order, so a single-stop leg yields only a departure row;
            // middle rows fall back to the departure time when arrival is missing and the other
            // way round.
            when (index) {
                0 -> {
                    val planned = getPlatformNumber.formatPlatformNumber(stop.plannedPlatform?.departure)
                    val live = getPlatformNumber.formatPlatformNumber(stop.livePlatform?.departure)
                    rows += DepartureStationItemUiModel(
                        uid, name, late(stop.departureDeviation?.seconds), inStation, past,
                        time(start, stop.adjustedDeparture, false), time(start, stop.departure, true), vehicleTypeRes,
                        context.resources.getQuantityString(R.plurals.trip_details_stops_count, between.coerceAtLeast(0), between.coerceAtLeast(0)),
                        between > 0, context.getString(R.string.rti_timetable_line_direction, leg.lineCode, leg.lineLastStop),
                        planned, live, planned != null && live == null, live != null, null,
                    )
                }
                stops.size - 1 -> {
                    val planned = getPlatformNumber.formatPlatformNumber(stop.plannedPlatform?.arrival)
                    val live = getPlatformNumber.formatPlatformNumber(stop.livePlatform?.arrival)
                    rows += ArrivalStationItemUiModel(
                        uid, name, late(stop.arrivalDeviation?.seconds), inStation,
                        time(start, stop.adjustedArrival, false), time(start, stop.arrival, true),
                        planned, live, vehicleTypeRes, planned != null && live == null, live != null, null,
                    )
                }
                else -> rows += IntermediateStationItemUiModel(
                    uid, name, late(stop.arrivalDeviation?.seconds), late(stop.departureDeviation?.seconds), inStation, past,
                    time(start, stop.adjustedArrival ?: stop.adjustedDeparture, false), time(start, stop.arrival ?: stop.departure, true),
                    time(start, stop.adjustedDeparture ?: stop.adjustedArrival, false), time(start, stop.departure ?: stop.arrival, true),
                    vehicleTypeRes,
                )
            }
        }
        return rows
    }

    /**
     * Only a positive deviation counts as late, while null, zero or early does not.
     */
    private fun late(deviationSeconds: Long?) = (deviationSeconds ?: 0) > 0

    /**
     * A missing time shows as empty text, and otherwise both values are rebuilt as DateTime with
     * their own zones before formatting.
     */
    private fun time(start: ParcelableDateTime, time: ParcelableDateTime?, strikeThrough: Boolean): CharSequence =
        if (time == null) "" else getFormattedStopTime.formatTripTime(DateTime(start.epochSecond, start.tz), DateTime(time.epochSecond, time.tz), strikeThrough)
}
