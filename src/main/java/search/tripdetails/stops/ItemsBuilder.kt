package search.tripdetails.stops

import app.consent.flow2.ConsentRunner as Analytics

/**
 * Builds the segment warning row that follows each leg of the trip details sheet
 * (segmentWarningsUiModelFactory of SearchResultDependencies).
 */
class ItemsBuilder(val analytics: Analytics) {
    /** [warnings] are the leg's warning texts; none gives a row without a message. */
    fun create(warnings: List<String?>): SegmentWarningUiModel = SegmentWarningUiModel(warnings, analytics)
}
