/*
 * Lets an amenity, made of a type and a label, travel in an Android Parcel. The type is written as
 * its name string, and the label follows it.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import search.result.AmenityType

data class ParcelableAmenity(
    val type: AmenityType,
    val label: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The creator must read the name before the label.
        parcel.writeString(type.name)
        parcel.writeString(label)
    }

    companion object{
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableAmenity> =
            ParcelCreator(14) as Parcelable.Creator<ParcelableAmenity>
    }
}
