package app.search.results

/**
 * Asks the screen to search again after an empty or failed result.
 */
object RetrySearchAction : SearchResultsEvent()
