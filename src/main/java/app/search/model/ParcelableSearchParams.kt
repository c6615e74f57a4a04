/*
 * Lets search parameters travel in an Android Parcel. The cities are written inline, the dates as
 * serialized objects, the return flag as an int, and the product types as a counted list.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import org.threeten.bp.LocalDate as CalendarDate
import rules.ParcelableSelectedProductType

data class ParcelableSearchParams(
    val departureCity: ParcelableSearchParamsCity,
    val arrivalCity: ParcelableSearchParamsCity,
    val departureDate: CalendarDate,
    val returnDate: CalendarDate?,
    val minimumDate: CalendarDate,
    val isReturn: Boolean,
    val productTypes: List<ParcelableSelectedProductType>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Each city is written through its own writeToParcel, without the class name, so the
        // reader must build cities directly.
        departureCity.writeToParcel(parcel, flags)
        arrivalCity.writeToParcel(parcel, flags)
        parcel.writeSerializable(departureDate)
        // returnDate may be null, and writeSerializable then stores a null marker in its place.
        parcel.writeSerializable(returnDate)
        parcel.writeSerializable(minimumDate)
        parcel.writeInt(if (isReturn) 1 else 0)

        // The size prefix tells the reader how many entries follow. An empty list writes just 0,
        // and two types write 2 followed by both entries.
        parcel.writeInt(productTypes.size)
        productTypes.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSearchParams> =
            ParcelCreator(17) as Parcelable.Creator<ParcelableSearchParams>
    }
}
