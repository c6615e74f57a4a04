/*
 * Holds an optional transport type that kotlinx.serialization can encode and Android can pass as a
 * Parcelable, which carries just that one nullable string.
 */
package com.garsatia.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Connectivity(val transportType: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.transportType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Connectivity> = object : Parcelable.Creator<Connectivity> {
            // Reads back the single string that writeToParcel wrote, null included, so any added
            // field must be written and read in the same order.
            override fun createFromParcel(parcel: Parcel): Connectivity = Connectivity(parcel.readString())
            override fun newArray(size: Int): Array<Connectivity?> = arrayOfNulls(size)
        }
    }
}
