/*
 * Carries three string identifiers for one trip leg and can be sent through an Android Parcel or
 * through Moshi JSON. writeToParcel and the CREATOR must read and write the fields in the same
 * order.
 */
package de.braberio.connections.data.rti.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParcelableTripLegMetadata(
    @Json(name = "ride_uuid") val rideUuid: String,
    @Json(name = "from_station_uuid") val fromStationUuid: String,
    @Json(name = "to_station_uuid") val toStationUuid: String
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order ride, from station, to station is the layout that createFromParcel reads back.
     * Reordering one side without the other would swap field values and raise no error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(rideUuid)
            writeString(fromStationUuid)
            writeString(toStationUuid)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableTripLegMetadata> =
            object : Parcelable.Creator<ParcelableTripLegMetadata> {
                // A null string read from the parcel becomes "" through orEmpty, so a leg rebuilt
                // from a parcel never has null fields, only possibly empty ones.
                override fun createFromParcel(parcel: Parcel): ParcelableTripLegMetadata =
                    ParcelableTripLegMetadata(
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString().orEmpty()
                    )

                override fun newArray(size: Int): Array<ParcelableTripLegMetadata?> = arrayOfNulls(size)
            }
    }
}
