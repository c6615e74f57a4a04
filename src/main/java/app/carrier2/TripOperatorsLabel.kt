/*
 * Builds one segment's operator label at construction: the segment's fromStation and toStation,
 * exposed as carrierId and carrierName, are formatted together with text built from all its
 * carrier names.
 */
package app.carrier2

import app.operator.OperatorTextBuilder
import app.resource.ids.StringResources
import search.result.SegmentCarriers
import theme.StringResolver

class TripOperatorsLabel(val segmentCarrier: SegmentCarriers, formatOperatedByLabel: OperatorTextBuilder, getStringFromResId: StringResolver) {

    val carrierId = segmentCarrier.fromStation
    val carrierName = segmentCarrier.toStation
    val operatorsLabel = getStringFromResId.getFormattedString(
        StringResources.checkout_trip_operators_label,
        carrierId, carrierName, formatOperatedByLabel.buildOperatorText(ArrayList(segmentCarrier.carriers.map { it.name }))
    )
}
