package app.ui.model

import app.search.model.ParcelableAmenity
import androidx.annotation.DrawableRes
import app.helpers.getAmenityIconRes

class AmenityUiModel(amenity: ParcelableAmenity) {
    val name: String = amenity.label
    /**
     * Holds the drawable icon resource looked up from the amenity type.
     */
    @DrawableRes
    val duration: Int = getAmenityIconRes(amenity.type)
}
