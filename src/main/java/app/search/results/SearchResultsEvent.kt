package app.search.results

/** A one-off event of the search results screen. */
sealed class SearchResultsEvent
