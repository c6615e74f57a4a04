package app.ui.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.helpers.SharedHelpers
import app.search.model.ParcelableAmenity

/**
 * The collapsed amenities row of a search result (view_collapsed_amenities, bound by
 * ItemBindingImpl): the icons of the first three amenities, and "+N" for the amenities beyond
 * them. The first icon is always shown; the second and third only when there are that many.
 */
class ActionState(amenities: List<ParcelableAmenity>) {
    /** The first amenity's icon (0 without amenities). */
    @JvmField val thirdCount = ObservableInt(iconAt(amenities, 0))
    /** The second amenity's icon, and whether there is a second amenity. */
    @JvmField val sixthCount = ObservableInt(iconAt(amenities, 1))
    @JvmField val secondFlag = ObservableBoolean(amenities.size > 1)
    /** The third amenity's icon, and whether there is a third amenity. */
    @JvmField val fifthCount = ObservableInt(iconAt(amenities, 2))
    @JvmField val firstFlag = ObservableBoolean(amenities.size > 2)
    /** "+N" for the N amenities beyond the three icons, shown only when there are more than three. */
    @JvmField val textField = ObservableField<String>(if (amenities.size > 3) "+${amenities.size - 3}" else null)
    @JvmField val fourthFlag = ObservableBoolean(amenities.size > 3)

    private companion object {
        fun iconAt(amenities: List<ParcelableAmenity>, index: Int): Int =
            amenities.getOrNull(index)?.let { SharedHelpers.getAmenityIconRes(it.type) } ?: 0
    }
}
