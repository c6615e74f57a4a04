package parcel

import Av.h_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Cities nest as Parcelables, and product types stay generic Parcelable entries.
 */
@Parcelize
data class ParcelableTrip(
    val originCity: ParcelableCity,
    val destinationCity: ParcelableCity,
    val departureDate: h_2,
    val selectedProductTypes: List<Parcelable>
) : Parcelable
