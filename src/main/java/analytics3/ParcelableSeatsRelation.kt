package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

/**
 * The seats of a booked trip between two of its stations (by station id), as a parcel.
 */
data class ParcelableSeatsRelation(
    val stationFrom: Long,
    val stationTo: Long,
    val seats: ArrayList<ParcelableSeat>,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(stationFrom)
        dest.writeLong(stationTo)
        dest.writeTypedList(seats)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSeatsRelation> = ParcelCreator {
            ParcelableSeatsRelation(
                stationFrom = it.readLong(),
                stationTo = it.readLong(),
                seats = it.createTypedArrayList(ParcelableSeat.CREATOR)!!,
            )
        }
    }
}
