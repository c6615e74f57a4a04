package app.selecttrips.viewmodel

/**
 * The select-trips screen closes: [resultType] is handed to the activity as its result, with
 * [data] when there is any.
 */
data class SelectTripsNavigation(val resultType: Int, val data: String?)
