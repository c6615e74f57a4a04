/*
 * Holds the constructor-supplied collaborators for search results, such as a string resolver, a
 * duration formatter, remote config and carrier model factory. It also creates one segment extras
 * config source of its own.
 */
package search.ui

import app.brand.details.Writer
import app.consent.flow2.ConsentRunner
import app.search.tripdetails.extras.SegmentExtrasConfigSource
import app.text.DurationFormatter
import search.tripdetails.stops.ItemsBuilder
import search.tripdetails.stops.SearchCarrierUiModelFactory
import theme.StringResolver
import remoteconfig.RemoteConfig2

/**
 * Each instance builds its own SegmentExtrasConfigSource at construction, so two dependency
 * objects do not share one.
 */
class SearchResultDependencies(
    val analytics: ConsentRunner,
    val getStringFromResId: StringResolver,
    val getFormattedTripDuration: DurationFormatter,
    val segmentWarningsUiModelFactory: ItemsBuilder,
    val operatorChipBottomSheetUiModelFactory: Writer,
    val getRemoteConfig: RemoteConfig2,
    val searchCarrierUiModel: SearchCarrierUiModelFactory
) {
    /** The extras config that the trip details sheet shows when segment extras are on. */
    val extrasConfigSource = SegmentExtrasConfigSource()
}
