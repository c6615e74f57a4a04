package app.ui.model

/** A row of the search results list: a trip, the earlier-rides row, a notice. */
abstract class SearchListItem
