/*
 * Parcelable data holding a seat's label, category title, price, gender constraint and passenger
 * list.
 */
package app.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PaxSelectionConfig(
    val seatLabel: String,
    val seatCategoryTitle: String,
    val price: BigDecimal,
    val genderConstraint: SeatConstraint,
    val passengers: List<ParcelablePassenger>,
) : Parcelable
