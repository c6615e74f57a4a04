package app.brand.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A brand as the brand details sheet and the carrier labels show it: its colour (a colour string,
 * e.g. "#FFAA00"), texts, image and logo URLs. Passed to the sheet as "search_result_brand_item".
 */
@Parcelize
data class BrandItem(
    val brandColor: String?,
    val description: String?,
    val images: List<String>,
    val logoUrl: String?,
    val name: String,
    val type: String?,
) : Parcelable
