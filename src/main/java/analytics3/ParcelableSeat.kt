/*
 * Turns a seat into a parcel and back: writeToParcel writes the fields one after another and
 * CREATOR reads them in that same order, so the two must change together.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

/**
 * A seat of a booked trip, as a parcel; extraSeat is written as -1 (unknown), 0 or 1.
 */
data class ParcelableSeat(
    val category: String,
    val isLuckilyAssigned: Boolean,
    val label: String?,
    val deck: String?,
    val vehicle: String?,
    val extraSeat: Boolean?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Parcels carry no field names, so swapping two writes here without swapping the reads shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeInt(if (isLuckilyAssigned) 1 else 0)
        dest.writeString(label)
        dest.writeString(deck)
        dest.writeString(vehicle)
        dest.writeInt(if (extraSeat == null) -1 else if (extraSeat) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSeat> = ParcelCreator {
            ParcelableSeat(
                category = it.readString()!!,
                isLuckilyAssigned = it.readInt() == 1,
                label = it.readString(),
                deck = it.readString(),
                vehicle = it.readString(),
                extraSeat = when (it.readInt()) {
                    -1 -> null
                    // Only -1 gives null; any other value but 1, such as 0, reads back as false.
                    1 -> true
                    else -> false
                },
            )
        }
    }
}
