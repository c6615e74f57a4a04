package app.ui.model

/** A row of the search results list: a trip, the earlier-rides row, a notice. */
sealed class SearchListItem

/** The notice row on top of the list about new stations (view_search_new_stations_warning). */
object SearchLoadingItem : SearchListItem()
