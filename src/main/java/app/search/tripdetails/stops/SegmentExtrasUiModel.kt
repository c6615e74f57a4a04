package app.search.tripdetails.stops

import app.search.model.ParcelableSegmentDetails
import app.search.tripdetails.extras.SegmentExtrasConfig

/** The trip details sheet's extras row: the extras offered and the segments they are offered for. */
class SegmentExtrasUiModel(val config: SegmentExtrasConfig, val segmentDetails: ParcelableSegmentDetails)
