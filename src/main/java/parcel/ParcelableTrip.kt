/*
 * A trip with origin and destination cities, a departure date and selected product types, made
 * parcelable by @Parcelize.
 */
package parcel

import org.threeten.bp.LocalDate
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableTrip(
    val originCity: ParcelableCity,
    val destinationCity: ParcelableCity,
    val departureDate: LocalDate,
    val selectedProductTypes: List<Parcelable>
) : Parcelable
