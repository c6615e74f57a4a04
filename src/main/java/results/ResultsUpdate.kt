package results

/** A new selection for the search results; [value] replaces the query's selection. */
data class ResultsUpdate(val value: Any?)
