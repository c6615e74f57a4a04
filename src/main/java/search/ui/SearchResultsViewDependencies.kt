/*
 * Bundles the collaborators for the search results list: string and plural lookup, mappers and
 * adapters, chip factories, analytics, and two grouped holders from this package, all passed in by
 * the constructor.
 */
package search.ui

import app.consent.flow2.ConsentRunner
import app.mapping.PaymentConfigAdapter
import app.mapping.PaymentModelAdapter
import app.resource.ids.PluralStringFormatter
import app.tracking.TrackingHelper
import app.util3.EventMapper
import ticket.display.FlavorConfig
import brands.Seeder
import brands.Stamper
import theme.StringResolver

/**
 * parcelableSearchResultItemMapper holds a PriceFormatter bundle and
 * shouldShowSearchPricePerPassenger holds a SearchRemoteConfigFlags wrapper, so callers reach the
 * formatters and remote config through them.
 */
class SearchResultsViewDependencies(
    val getStringFromResId: StringResolver,
    val getPluralFromResId: PluralStringFormatter,
    val findCheapestTripPrice: EventMapper,
    val findFastestTripDuration: TrackingHelper,
    val showCheapestTripMessage: PaymentModelAdapter,
    val showFastestTripMessage: PaymentConfigAdapter,
    val parcelableSearchResultItemMapper: PriceFormatter,
    val operatorChipUiModelFactory: Seeder,
    val brandChipUiModelFactory: Stamper,
    val analytics: ConsentRunner,
    val shouldShowSearchPricePerPassenger: SearchRemoteConfigFlags,
    val shouldShowNewStationsWarning: FlavorConfig
)
