/*
 * Parcels one leg of a trip as its stop count and stops, its status, an optional vehicle type,
 * then the line code and last stop name. Reading follows the same order, and any required value
 * that comes back null ends reading with MalformedTripLegException.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable
import app.tracking.model.TransportType

/**
 * A parcel-transportable [TripLeg].
 */
data class ParcelableTripLeg(
    val stops: ArrayList<ParcelableStop>,
    val status: TripStatus,
    val vehicleType: TransportType?,
    val lineCode: String,
    val lineLastStop: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ParcelableTripLeg> {
        override fun createFromParcel(parcel: Parcel): ParcelableTripLeg {
            val stopsSize = parcel.readInt()
            return ParcelableTripLeg(ArrayList((1..stopsSize).map {
                ParcelableStop.CREATOR.createFromParcel(parcel)
            }), parcel.readParcelable<TripStatus>(TripStatus::class.java.classLoader)
                ?: throw MalformedTripLegException(),
                if (parcel.readInt() != 0) {
                    // The vehicle type travels as its enum name behind a presence flag; valueOf
                    // maps it back and throws if the name matches no TransportType constant.
                    TransportType.valueOf(parcel.readString() ?: throw MalformedTripLegException())
                } else null,
                parcel.readString() ?: throw MalformedTripLegException(),
                parcel.readString() ?: throw MalformedTripLegException())
        }

        override fun newArray(size: Int): Array<ParcelableTripLeg?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stops.size)
        stops.forEach { stop -> stop.writeToParcel(parcel, flags) }
        // writeParcelable records the status's concrete class, so readParcelable can rebuild the
        // matching TripStatus subclass with the given class loader.
        parcel.writeParcelable(status, flags)
        if (vehicleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(vehicleType.name)
        }
        parcel.writeString(lineCode)
        parcel.writeString(lineLastStop)
    }

    override fun describeContents(): Int {
        return 0
    }
}
