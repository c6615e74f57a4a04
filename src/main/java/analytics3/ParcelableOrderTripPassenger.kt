/*
 * Carries one booked-trip passenger across a Parcel as eleven strings in declaration order.
 * writeToParcel writes them and CREATOR reads them back in the same order through
 * app.model.ParcelCreator, so the two must always change together. The gender enum travels by its
 * constant name.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator
import app.orders.model.Gender2

/**
 * A passenger of a booked trip, as a parcel; the gender is written by name, null when not given.
 */
data class ParcelableOrderTripPassenger(
    val uid: String?,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val birthdate: String?,
    val type: String,
    val productType: String?,
    val citizenship: String?,
    val identificationType: String?,
    val identificationNumber: String?,
    val gender: Gender2?,
) : Parcelable {
    /**
     * None of the fields holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(birthdate)
        dest.writeString(type)
        dest.writeString(productType)
        dest.writeString(citizenship)
        dest.writeString(identificationType)
        dest.writeString(identificationNumber)
        // Writes the enum constant's name, or a null string when no gender is set.
        dest.writeString(gender?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderTripPassenger> = ParcelCreator {
            // firstName, lastName and type are read with !!, so a null there throws, and
            // Gender2.valueOf throws on any name that is not one of its constants.
            ParcelableOrderTripPassenger(
                uid = it.readString(),
                firstName = it.readString()!!,
                lastName = it.readString()!!,
                phone = it.readString(),
                birthdate = it.readString(),
                type = it.readString()!!,
                productType = it.readString(),
                citizenship = it.readString(),
                identificationType = it.readString(),
                identificationNumber = it.readString(),
                gender = it.readString()?.let { name -> Gender2.valueOf(name) },
            )
        }
    }
}
