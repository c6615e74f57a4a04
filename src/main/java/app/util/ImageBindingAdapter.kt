/*
 * Turns a loaded TripInfo into a ParcelableTripInfo by mapping each leg, each of its stops, its
 * status and its platforms onto the parcelable classes, field by field. A null trip gives an empty
 * leg list, and each list is copied into a new ArrayList for the parcelable constructors.
 */
package app.util

import app.delay.Arrived
import app.delay.BeforeDeparture
import app.delay.ParcelablePlatform
import app.delay.ParcelableRideStation
import app.delay.ParcelableStop
import app.delay.ParcelableTripInfo
import app.delay.ParcelableTripLeg
import app.delay.TripStatus
import app.parcel4.ParcelableDateTime
import app.trip.InProgressAtStop
import app.trip.InProgressBetweenStops
import app.trip.TripInfo
import model.location.ParcelableCoordinates
import ride.PlatformPair
import ride.Stop
import tripstatus.InProgressHolder
import tripstatus.InProgressSubstate
import tripstatus.TrackingStateBeforeDeparture

/** What the real-time trip card's buttons hand on: the loaded trip in its parcelable form. */
object ImageBindingAdapter {

    /** The trip's legs with their stops (planned times, platforms, deviations), status, vehicle and line. */
    @JvmStatic
    fun toParcelableTripInfo(tripInfo: TripInfo?): ParcelableTripInfo =
        ParcelableTripInfo(ArrayList(tripInfo?.legs.orEmpty().map { leg ->
            ParcelableTripLeg(
                ArrayList(leg.stops.map { it.toParcelable() }),
                leg.status.toParcelable(),
                leg.trackingInfo?.vehicleType,
                leg.lineCode,
                leg.lineLastStop,
            )
        }))

    /**
     * The two in-progress substates are matched by type and carry their stop across, converted as
     * well. The next two are matched as objects, and any substate matched by none of these becomes
     * BeforeDeparture.
     */
    private fun InProgressSubstate.toParcelable(): TripStatus = when (this) {
        is InProgressAtStop -> app.delay.InProgressAtStop(stop.toParcelable())
        is InProgressBetweenStops -> app.delay.InProgressBetweenStops(previousStop.toParcelable())
        TrackingStateBeforeDeparture -> Arrived()
        InProgressHolder -> BeforeDeparture()
        else -> BeforeDeparture()
    }

    /**
     * Planned times keep their epoch seconds and time zone, and a missing time or platform stays
     * null. The station keeps its uuid and name, and its coordinates are copied as latitude and
     * longitude.
     */
    private fun Stop.toParcelable() = ParcelableStop(
        plannedDeparture?.let { ParcelableDateTime(it.epochSecond, it.timeZone) },
        plannedArrival?.let { ParcelableDateTime(it.epochSecond, it.timeZone) },
        plannedPlatform?.toParcelable(),
        livePlatform?.toParcelable(),
        ParcelableRideStation(station.uuid, station.name, ParcelableCoordinates(station.coords.latitude, station.coords.longitude)),
        departureDeviation,
        arrivalDeviation,
    )

    /**
     * Arrival first, then departure, in that argument order.
     */
    private fun PlatformPair.toParcelable() = ParcelablePlatform(arrival, departure)
}
