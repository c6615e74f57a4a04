package app.ui.model

/** A row of the search results list: a trip, the earlier-rides row, a notice. */
sealed class SearchListItem

/** The row shown at the end of the list while more results load. */
object SearchLoadingItem : SearchListItem()
