/*
 * Brand of a trip line with an id, name and type plus three optional colour strings, parcelled as
 * six strings in declaration order.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class ParcelableOrderTripLineBrand(
    val id: String,
    val name: String,
    val type: String,
    val color: String?,
    val colorLight: String?,
    val colorDark: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(color)
        dest.writeString(colorLight)
        dest.writeString(colorDark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderTripLineBrand> = ParcelCreator {
            // The first three reads must be non-null or the !! throws. The colours may be null
            // because writeString and readString both pass null through.
            ParcelableOrderTripLineBrand(
                id = it.readString()!!,
                name = it.readString()!!,
                type = it.readString()!!,
                color = it.readString(),
                colorLight = it.readString(),
                colorDark = it.readString(),
            )
        }
    }
}
