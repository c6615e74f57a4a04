/*
 * Derives icons and labels for a list of transport types once, in property initializers that run
 * at construction.
 */
package app.ui.model

import app.helpers.SharedHelpers
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import search.ui.Amenity
import theme.StringResolver
import transport.type.BrandInfo

data class TransportationTypeUiModel(
    val getStringFromResId : StringResolver,
    val transferType: String,
    val numOfTransfersLabel: String?,
    val transportationTypes: ArrayList<BrandInfo>,
    val onTransportationClick : Amenity
) {
    /**
     * True when no entry equals UNSUPPORTED, which includes an empty list.
     */
    val allUnsupported = transportationTypes.none { it == BrandInfo.UNSUPPORTED }

    /**
     * With fewer than three types, the first type's icon is used, or 0 when the list is empty.
     * With three or more, the generic transfer icon is shown.
     */
    val primaryIconRes = if(transportationTypes.size < 3) {
        transportationTypes.getOrNull(0)?.let {
            SharedHelpers.getTransportTypeIconRes(it)
        } ?: 0
    } else {
        DrawableResourceIds.ic_transfer
    }

    val secondaryIconRes = transportationTypes.getOrNull(1)?.let {
        SharedHelpers.getTransportTypeIconRes(it)
    } ?: 0

    val showCompactLabel = secondaryIconRes != 0 && allUnsupported && transportationTypes.size < 3

    val hasFewTypes = transportationTypes.size < 3

    /**
     * numOfTransfersLabel must be non-null whenever more than one type is given, or the !! throws.
     */
    val displayLabel = if (transportationTypes.size > 1) {
        numOfTransfersLabel!!
    } else {
        transferType
    }

    val accessibilityLabel = if(allUnsupported) {
        buildString {
            if (!numOfTransfersLabel.isNullOrEmpty()) {
                append(numOfTransfersLabel)
                append(".")
            }
            append(getStringFromResId(StringResources.accessibility_transport_type))
            append(":")
            // Duplicates are dropped, so types A, A, B read as "A, B" after the resolved prefix
            // and the colon.
            append(transportationTypes.distinct().joinToString(transform = { transport -> transport.name }, separator = ", "))
            append(".")
        }
    } else
        null
}
