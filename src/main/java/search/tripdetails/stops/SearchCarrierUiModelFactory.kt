package search.tripdetails.stops

import app.carrier2.TripOperatorsLabel
import app.operator.OperatorTextBuilder
import search.result.SegmentCarriers
import theme.StringResolver

/**
 * The carriers section's factory that SearchResultDependencies holds as searchCarrierUiModel: one
 * operators label (stations and "operated by" text) per segment of the trip details' carriers list.
 */
class SearchCarrierUiModelFactory(
    private val operatorTextBuilder: OperatorTextBuilder,
    private val stringResolver: StringResolver,
) {
    fun get(segmentCarriers: SegmentCarriers): TripOperatorsLabel =
        TripOperatorsLabel(segmentCarriers, operatorTextBuilder, stringResolver)
}
