/*
 * Carries one change of a booked trip across a Parcel. The station is written inline, the times
 * and the duration as nested parcelables, and the optional line behind an int flag. CREATOR reads
 * each piece in the order writeToParcel writes it, so both sides must always change together.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator
import app.parcel4.ParcelableDateTime
import app.parcel4.ParcelableDuration

/**
 * A change of a booked trip, as a parcel: the station, arrival and departure there, the time
 * between them, and the line and ride that continue; the line is nested behind a presence flag.
 */
data class ParcelableOrderTripTransfer(
    val station: ParcelableOrderTripStation,
    val arrival: ParcelableDateTime,
    val departure: ParcelableDateTime,
    val duration: ParcelableDuration,
    val type: String,
    val message: String?,
    val line: ParcelableOrderTripLine?,
    val rideUuid: String?,
    val transferType: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The station is written without a class name or null marker, which works only because
        // station is non-null; the reader calls the station's CREATOR directly.
        station.writeToParcel(dest, flags)
        // arrival, departure and duration are non-null, so the reader applies !! to each.
        dest.writeParcelable(arrival, flags)
        dest.writeParcelable(departure, flags)
        dest.writeParcelable(duration, flags)
        dest.writeString(type)
        dest.writeString(message)
        // Without a line, the parcel holds message, 0, rideUuid, transferType. With one, a 1 and
        // the line's own fields come between message and rideUuid.
        if (line == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            line.writeToParcel(dest, flags)
        }
        // rideUuid comes after the line, so the reader must use up the whole line before reading
        // it.
        dest.writeString(rideUuid)
        dest.writeString(transferType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderTripTransfer> = ParcelCreator {
            ParcelableOrderTripTransfer(
                station = ParcelableOrderTripStation.CREATOR.createFromParcel(it),
                arrival = it.readParcelable(ParcelableDateTime::class.java.classLoader)!!,
                departure = it.readParcelable(ParcelableDateTime::class.java.classLoader)!!,
                duration = it.readParcelable(ParcelableDuration::class.java.classLoader)!!,
                type = it.readString()!!,
                message = it.readString(),
                line = when (it.readInt()) {
                    // Only 0 means no line; any other flag reads a line, matching the 1 the writer
                    // puts there.
                    0 -> null
                    else -> ParcelableOrderTripLine.CREATOR.createFromParcel(it)
                },
                rideUuid = it.readString(),
                transferType = it.readString(),
            )
        }
    }
}
