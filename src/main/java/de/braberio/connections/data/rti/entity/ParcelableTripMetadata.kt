/*
 * Holds the list of trip legs for one trip, and can be sent through a Parcel or through JSON under
 * the key trip_legs. The parcel form is a leg count followed by each leg's three strings, read
 * back in that same order.
 */
package de.braberio.connections.data.rti.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParcelableTripMetadata(
    @Json(name = "trip_legs") val legs: List<ParcelableTripLegMetadata>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The count goes first because the legs have no separators. It tells the creator how
            // many legs to read.
            writeInt(legs.size)
            legs.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableTripMetadata> =
            object : Parcelable.Creator<ParcelableTripMetadata> {
                // MutableList(n) calls the leg creator n times in order. For example, a count of 2
                // reads six strings, three per leg.
                override fun createFromParcel(parcel: Parcel): ParcelableTripMetadata =
                    ParcelableTripMetadata(
                        MutableList(parcel.readInt()) { _ ->
                            ParcelableTripLegMetadata.CREATOR.createFromParcel(parcel)
                        }
                    )

                override fun newArray(size: Int): Array<ParcelableTripMetadata?> = arrayOfNulls(size)
            }
    }
}
