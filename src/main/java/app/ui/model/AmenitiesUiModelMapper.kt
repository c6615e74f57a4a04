/*
 * Holds the observable state an amenities row binds to and refills it from a list of amenities.
 * That state is whether any amenities exist, one chip per amenity, the collapsed icon row and a
 * spoken summary.
 */
package app.ui.model

import app.search.model.ParcelableAmenity
import theme.StringResolver
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.resource.ids.StringResources
import app.resources3.LayoutResources
import app.ui.widgets2.ChipData

class AmenitiesUiModelMapper {

  val accessibilityText = ObservableField<String>()
  val amenityItems = ObservableArrayList<ChipData>()


  @LayoutRes val itemLayoutRes: Int = LayoutResources.item_amenity
  val hasAmenities = ObservableBoolean()

  /** The collapsed row of the first amenities' icons (view_collapsed_amenities). */
  var collapsedAmenities = ActionState(emptyList())
    private set

  fun updateAmenities(amenities: List<ParcelableAmenity>?, getStringFromResId: StringResolver) {
    // Null and empty lists both count as having no amenities.
    val hasAmenities = amenities?.isNotEmpty() == true
    // Replaced on every call, even for null or empty input, so the collapsed row follows the
    // latest list.
    collapsedAmenities = ActionState(amenities.orEmpty())

    if (hasAmenities) {
      this.hasAmenities.set(true)
      // Cleared first so that repeated calls replace the chips instead of adding to them.
      amenityItems.clear()

      amenityItems.addAll(amenities!!.map {
        val amenity = it.let(::AmenityUiModel)
        ChipData(amenity.name, amenity)
      })
      // joinToString's default ", " separator is used; for example, labels Wifi and Power give
      // "Wifi, Power", which is appended after the resolved text and a colon.
      val amenitiesDescription = amenities.joinToString { it.label }
      accessibilityText.set(getStringFromResId.getStringResource(StringResources.accessibility_amenities) + ":" + amenitiesDescription)
    } else {
      // Here the chips and accessibility text keep their earlier values, and only the flag
      // changes.
      this.hasAmenities.set(false)
    }
  }
}
