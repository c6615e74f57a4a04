package search.tripdetails.stops

/**
 * The carriers section's factory that SearchResultDependencies holds as searchCarrierUiModel; its
 * callers only pass it on.
 */
class SearchCarrierUiModelFactory
