package app.brarobex

import searchfilter.SearchResultFilter

/** What the filter screen tells its host. */
sealed class FilterResultEvent

/** The user applied [filter]; it goes back to the results. */
class ApplyFilterResult(val filter: SearchResultFilter) : FilterResultEvent()

/** The user left the filter screen without applying. */
object DismissFilterResult : FilterResultEvent()

/** The count of trips that the current selection leaves changed. */
class TripCountChanged(val tripsCount: Int) : FilterResultEvent()
