/*
 * Carries a search's product types, cities and dates across a Parcel. writeToParcel writes the
 * fields in a fixed order and CREATOR reads them back in that same order, so the two must always
 * change together. Cities use their own parcel code, dates go as Serializable and booleans as 0/1
 * ints.
 */
package app.searchcriteria

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import app.parcel.ParcelableCreator
import rules.ParcelableSelectedProductType
import kotlinx.parcelize.parcelableCreator

/**
 * Represents the information from a search that would be suitable
 * for passing between [Activity]s which require them.
 */
data class ParcelableSearchCriteria(
        val selectedProductTypes: MutableList<ParcelableSelectedProductType>,
        val departureCity: ParcelableSearchCriteriaCity,
        val arrivalCity: ParcelableSearchCriteriaCity,
        val departureDate: LocalDate,
        val backwardEnabled: Boolean,
        val returnDate: LocalDate,
        val minimumDate: LocalDate,
        val isDeparture: Boolean
) : Parcelable {
    /**
     * Computed once at construction, so later changes to the mutable list don't update it. It is
     * false when either city is invalid or no product type is selected.
     */
    val isValid = departureCity.isValid && arrivalCity.isValid && selectedProductTypes.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many product entries follow. For example,
        // two types write the int 2 and then two entries.
        dest.writeInt(selectedProductTypes.size)
        selectedProductTypes.forEach { it.writeToParcel(dest, flags) }
        departureCity.writeToParcel(dest, flags)
        arrivalCity.writeToParcel(dest, flags)
        dest.writeSerializable(departureDate)
        // A true value writes 1 and a false value writes 0. On reading, only 1 counts as true.
        dest.writeInt(if (backwardEnabled) 1 else 0)
        dest.writeSerializable(returnDate)
        dest.writeSerializable(minimumDate)
        dest.writeInt(if (isDeparture) 1 else 0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ParcelableSearchCriteria> = ParcelableCreator {
            val selectedProductTypes = ArrayList<ParcelableSelectedProductType>().also { list ->
                val selectedProductTypesSize = readInt()
                // Reads exactly as many products as the count written before them, one per
                // iteration, before the cities, which matches the write order.
                repeat(selectedProductTypesSize) {
                    list.add(parcelableCreator<ParcelableSelectedProductType>().createFromParcel(this))
                }
            }
            // Named arguments don't change the read order. Kotlin evaluates them in the order
            // written, which here matches writeToParcel.
            ParcelableSearchCriteria(
                    selectedProductTypes = selectedProductTypes,
                    departureCity = ParcelableSearchCriteriaCity.CREATOR.createFromParcel(this),
                    arrivalCity = ParcelableSearchCriteriaCity.CREATOR.createFromParcel(this),
                    departureDate = readSerializable() as LocalDate,
                    backwardEnabled = readInt() == 1,
                    returnDate = readSerializable() as LocalDate,
                    minimumDate = readSerializable() as LocalDate,
                    isDeparture = readInt() == 1
            )
        }
    }
}
