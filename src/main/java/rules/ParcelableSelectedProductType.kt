/*
 * A Parcelable value of product type, legacy type and amount, generated by @Parcelize.
 */
package rules

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableSelectedProductType(
    val productType: String,
    val legacyType: String,
    val amount: Int,
) : Parcelable
