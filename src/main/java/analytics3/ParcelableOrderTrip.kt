/*
 * One trip of an order, with stations, times, passengers, seats and warnings, flattened into a
 * Parcel field by field. writeToParcel and CREATOR walk the fields in the same order. Nested types
 * write themselves inline, lists go as a size followed by the elements, and the optional line
 * carries a presence flag. The two sides must change together, because a Parcel has no field names
 * and one skipped read shifts everything after it.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator
import app.parcel4.ParcelableDateTime

data class ParcelableOrderTrip(
    val tripUid: String,
    val line: ParcelableOrderTripLine?,
    val bikeSlotsCount: Int,
    val departureStation: ParcelableOrderTripStation,
    val arrivalStation: ParcelableOrderTripStation,
    val departure: ParcelableDateTime,
    val arrival: ParcelableDateTime,
    val transfers: ArrayList<ParcelableOrderTripTransfer>,
    val passengers: ArrayList<ParcelableOrderTripPassenger>,
    val seatsRelations: ArrayList<ParcelableSeatsRelation>,
    val productsDescription: String?,
    val isRated: Boolean,
    val rideUuid: String?,
    val transferType: String?,
    val segmentWarnings: List<String>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tripUid)
        // 0 means there is no line. Any nonzero value read back is treated as present, and the
        // line's fields follow inline.
        if (line == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            line.writeToParcel(dest, flags)
        }
        dest.writeInt(bikeSlotsCount)
        departureStation.writeToParcel(dest, flags)
        arrivalStation.writeToParcel(dest, flags)
        // writeParcelable records the class name before the data, so readParcelable needs
        // ParcelableDateTime's class loader to rebuild it.
        dest.writeParcelable(departure, flags)
        dest.writeParcelable(arrival, flags)
        dest.writeInt(transfers.size)
        transfers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(passengers.size)
        passengers.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(seatsRelations.size)
        seatsRelations.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(productsDescription)
        // Booleans go as 1 or 0, and the reader checks == 1, so any other value reads as false.
        dest.writeInt(if (isRated) 1 else 0)
        dest.writeString(rideUuid)
        dest.writeString(transferType)
        // writeStringList writes the count and then the strings, and createStringArrayList
        // rebuilds them as an ArrayList.
        dest.writeStringList(segmentWarnings)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderTrip> = ParcelCreator {
            // Each read consumes the next value, so the argument order here is the wire format.
            ParcelableOrderTrip(
                tripUid = it.readString()!!,
                line = when (it.readInt()) {
                    0 -> null
                    else -> ParcelableOrderTripLine.CREATOR.createFromParcel(it)
                },
                bikeSlotsCount = it.readInt(),
                departureStation = ParcelableOrderTripStation.CREATOR.createFromParcel(it),
                arrivalStation = ParcelableOrderTripStation.CREATOR.createFromParcel(it),
                departure = it.readParcelable(ParcelableDateTime::class.java.classLoader)!!,
                arrival = it.readParcelable(ParcelableDateTime::class.java.classLoader)!!,
                transfers = ArrayList<ParcelableOrderTripTransfer>().apply { repeat(it.readInt()) { _ -> add(ParcelableOrderTripTransfer.CREATOR.createFromParcel(it)) } },
                passengers = ArrayList<ParcelableOrderTripPassenger>().apply { repeat(it.readInt()) { _ -> add(ParcelableOrderTripPassenger.CREATOR.createFromParcel(it)) } },
                seatsRelations = ArrayList<ParcelableSeatsRelation>().apply { repeat(it.readInt()) { _ -> add(ParcelableSeatsRelation.CREATOR.createFromParcel(it)) } },
                productsDescription = it.readString(),
                isRated = it.readInt() == 1,
                rideUuid = it.readString(),
                transferType = it.readString(),
                segmentWarnings = it.createStringArrayList()!!,
            )
        }
    }
}
