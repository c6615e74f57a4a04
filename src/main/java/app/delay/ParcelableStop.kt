/*
 * Holds one stop of a trip leg, with its planned times, platforms, station and deviations, and
 * serialises it field by field. Each nullable platform and deviation is written behind an int
 * flag, 0 for absent and 1 for present, and createFromParcel reads that flag before calling the
 * nested creator, so both methods must keep the same field order. The adjusted times are not
 * parcelled; they are computed again whenever a stop is constructed.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable
import app.parcel4.ParcelableDateTime

/**
 * A parcel-transportable [Stop].
 *
 * This [Parcelable] will automatically have its [departure] and [arrival] dates adjusted by their
 * respective deviations, as given by [departureDeviation] and [arrivalDeviation]. You can obtain
 * the adjusted dates through [getAdjustedDeparture] and [getAdjustedArrival].
 */
data class ParcelableStop(
    val departure: ParcelableDateTime?,
    val arrival: ParcelableDateTime?,
    val plannedPlatform: ParcelablePlatform?,
    val livePlatform: ParcelablePlatform?,
    val station: ParcelableRideStation,
    val departureDeviation: Deviation?,
    val arrivalDeviation: Deviation?
) : Parcelable {

    /**
     * Shifts the planned departure by the deviation's seconds, using 0 when there is no deviation
     * and giving null when there is no departure; for example, epochSecond 1000 with a 120-second
     * deviation gives 1120.
     */
    val adjustedDeparture = departure?.withEpochSecond(
        departure.epochSecond + (departureDeviation?.seconds ?: 0)
    )
    val adjustedArrival = arrival?.withEpochSecond(
        arrival.epochSecond + (arrivalDeviation?.seconds ?: 0)
    )

    companion object CREATOR : Parcelable.Creator<ParcelableStop> {
        override fun createFromParcel(parcel: Parcel): ParcelableStop {
            // The argument order mirrors writeToParcel; the times go through readParcelable
            // because writeParcelable stores their class, while the other nested objects are read
            // directly by their creators.
            return ParcelableStop(
                parcel.readParcelable(ParcelableDateTime::class.java.classLoader),
                parcel.readParcelable(ParcelableDateTime::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    ParcelablePlatform.CREATOR.createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    ParcelablePlatform.CREATOR.createFromParcel(parcel)
                } else null,
                ParcelableRideStation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    Deviation.CREATOR.createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    Deviation.CREATOR.createFromParcel(parcel)
                } else null
            )
        }

        override fun newArray(size: Int): Array<ParcelableStop?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(departure, flags)
        parcel.writeParcelable(arrival, flags)
        // The leading int is the only marker of presence, because the platform's own fields carry
        // none.
        if (plannedPlatform == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plannedPlatform.writeToParcel(parcel, flags)
        }
        if (livePlatform == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            livePlatform.writeToParcel(parcel, flags)
        }
        station.writeToParcel(parcel, flags)
        if (departureDeviation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            departureDeviation.writeToParcel(parcel, flags)
        }
        if (arrivalDeviation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            arrivalDeviation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
