/*
 * Trip line with an optional number, direction and brand, parcelled as two nullable strings
 * followed by a flagged, inline brand.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class ParcelableOrderTripLine(
    val number: String?,
    val direction: String?,
    val brand: ParcelableOrderTripLineBrand?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(direction)
        // Flag 0 marks a missing brand. Otherwise the brand's six strings follow directly and are
        // read back by ParcelableOrderTripLineBrand.CREATOR.
        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderTripLine> = ParcelCreator {
            ParcelableOrderTripLine(
                number = it.readString(),
                direction = it.readString(),
                brand = when (it.readInt()) {
                    0 -> null
                    else -> ParcelableOrderTripLineBrand.CREATOR.createFromParcel(it)
                },
            )
        }
    }
}
