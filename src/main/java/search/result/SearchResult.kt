package search.result

/** Outcome of a trip search: [SearchSuccess] or [SearchError]. */
sealed class SearchResult
