/*
 * Holds one passenger with a seat flag and parcels it through a custom Parceler. write stores
 * name, ticket id, gender name and a 0 or 1 seat int, and create reads them back in that same
 * order. ParcelCreator's seat-selection branch calls create once per passenger.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelablePassenger(
    val name: String,
    val ticketId: String,
    val gender: Gender,
    val hasSeat: Boolean
) : Parcelable {
    companion object : Parceler<ParcelablePassenger> {
        override fun create(parcel: Parcel): ParcelablePassenger {
            return ParcelablePassenger(
                name = parcel.readString()!!,
                ticketId = parcel.readString()!!,
                gender = Gender.valueOf(parcel.readString()!!),
                hasSeat = parcel.readInt() != 0
            )
        }

        override fun ParcelablePassenger.write(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(ticketId)
            parcel.writeString(gender.name)
            parcel.writeInt(if (hasSeat) 1 else 0)
        }
    }
}
