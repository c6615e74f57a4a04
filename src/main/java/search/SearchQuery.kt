package search

/** A search for the results screen: the [route] shown and the [selection] searched for. */
data class SearchQuery(val route: Any?, val selection: Any?)
