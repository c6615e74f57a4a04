/*
 * Copies an amenity's label and looks up the drawable for its type once, at construction.
 */
package app.ui.model

import app.search.model.ParcelableAmenity
import androidx.annotation.DrawableRes
import app.helpers.SharedHelpers

class AmenityUiModel(amenity: ParcelableAmenity) {
    val name: String = amenity.label
    @DrawableRes
    val duration: Int = SharedHelpers.getAmenityIconRes(amenity.type)
}
