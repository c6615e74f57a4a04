/*
 * Carries one autocomplete station across an Android Parcel: its names, ids, ranking order,
 * optional distance, address, city, country, location and optional airport. writeToParcel writes
 * the fields in a fixed order and hands the nested city, country, location and airport to their
 * own writeToParcel. Whatever reads the parcel back must consume the fields in exactly that order.
 */
package app.autocomplete2

import android.os.Parcel
import android.os.Parcelable
import app.geo2.ParcelableLocation
import model.location.ParcelableAirport
import model.location.ParcelableCountry
import parcel.ParcelableCreator

data class ParcelableAutoCompleteStation(
    val name: String,
    val slug: String,
    val id: String,
    val importanceOrder: Int,
    val distance: Double?,
    val address: String,
    val zipCode: String,
    val city: ParcelableAutoCompleteStationCity,
    val country: ParcelableCountry,
    val location: ParcelableLocation,
    val airport: ParcelableAirport?
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.slug)
        parcel.writeString(this.id)
        parcel.writeInt(this.importanceOrder)
        val distance = this.distance
        // A nullable value goes out as a presence flag, 0 for absent and 1 for present, followed
        // by the value only when it is present. So null writes one int, and 2.5 writes 1 and then
        // 2.5.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distance)
        }
        parcel.writeString(this.address)
        parcel.writeString(this.zipCode)
        // The nested objects write in place into the same parcel, so their own field order becomes
        // part of this layout.
        this.city.writeToParcel(parcel, flags)
        this.country.writeToParcel(parcel, flags)
        this.location.writeToParcel(parcel, flags)
        val airport = this.airport
        // Same 0/1 presence flag as for distance, placed after the location so the reader can tell
        // whether airport data follows.
        if (airport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            airport.writeToParcel(parcel, flags)
        }
    }

    override fun toString(): String {
        return "ParcelableAutoCompleteStation(name=" + this.name + ", slug=" + this.slug + ", id=" + this.id + ", importanceOrder=" + this.importanceOrder + ", distance=" + this.distance + ", address=" + this.address + ", zipCode=" + this.zipCode + ", city=" + this.city + ", country=" + this.country + ", location=" + this.location + ", airport=" + this.airport + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableAutoCompleteStation> = ParcelableCreator(24)
    }
}
