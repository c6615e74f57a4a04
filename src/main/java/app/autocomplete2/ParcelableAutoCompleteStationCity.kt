/*
 * Parcels a station's city as four fields: string id, long legacy id, name and slug. writeToParcel
 * fixes that order for any reader. ParcelableAutoCompleteStation writes it in the middle of its
 * own parcel data.
 */
package app.autocomplete2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

data class ParcelableAutoCompleteStationCity(
    val id: String,
    val legacyId: Long,
    val name: String,
    val slug: String
) : Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {
        val sb = StringBuilder("ParcelableAutoCompleteStationCity(id=")
        sb.append(this.id).append(", legacyId=").append(this.legacyId).append(", name=").append(this.name).append(", slug=")
        return sb.append(this.slug).append(")").toString()
    }

    /**
     * None of the fields is nullable, so no presence flags are written, unlike the station's
     * optional fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeLong(this.legacyId)
        parcel.writeString(this.name)
        parcel.writeString(this.slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableAutoCompleteStationCity> = ParcelableCreator(25)
    }
}
