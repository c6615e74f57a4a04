/*
 * Works out every carrier label field once, in the constructor, from three cases checked in order.
 */
package app.brand.details

import app.brand.item.BrandItem
import styles.OperatorStyleProvider
import app.resources4.ColorRes
import app.parcel4.ParcelableOperator
import app.resource.ids.StringResources
import search.ui.BrandVisibility
import app.util.mappers.parseColorOrNull
import app.util.mappers.toBrandType
import theme.StringResolver

/**
 * Carrier label of a trip: its name, background colour, info icon and accessibility text,
 * taken from the brand when there is one, else from the operator.
 */
class BrandItemState(
    val brand: BrandItem?,
    operator: ParcelableOperator,
    hasCarrier: Boolean,
    hasBrand: Boolean,
    val callback: ((BrandItem) -> Unit)?,
    operatorStyleProvider: OperatorStyleProvider,
    stringResolver: StringResolver,
    brandVisibility: BrandVisibility
) {

    val carrierName: String?
    val hasCarrier: Boolean
    val carrierBackgroundColor: Int?
    val showInfoIcon: Boolean

    init {
        // A brand is used only when both a carrier flag is set and a brand is present. Otherwise
        // hasBrand falls back to the operator label and style without an info icon. Otherwise no
        // carrier is shown and all values are null or false.
        if (hasCarrier && brand != null) {
            this.hasCarrier = true
            carrierName = brand.name
            // A null or unparsable brand colour falls back to the default background colour.
            carrierBackgroundColor = brand.brandColor?.parseColorOrNull() ?: ColorRes.flix_background
            showInfoIcon = brandVisibility.isAllowedForBrand(brand.name, brand.toBrandType())
        } else if (hasBrand) {
            this.hasCarrier = true
            carrierName = operator.label
            carrierBackgroundColor = operatorStyleProvider.styleFor(operator.label).backgroundColor
            showInfoIcon = false
        } else {
            this.hasCarrier = false
            carrierName = null
            carrierBackgroundColor = null
            showInfoIcon = false
        }
    }

    /**
     * Declared after init, so carrierName is already set when this runs. It is null whenever no
     * carrier is shown.
     */
    val carrierContentDescription = carrierName?.let {
        stringResolver.getFormattedString(StringResources.accessibility_carrier_type, it)
    }

}
