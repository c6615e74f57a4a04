package app.search.results

/**
 * Asks the screen to close the results and go back to the search mask.
 */
object CloseSearchAction : SearchResultsEvent()
