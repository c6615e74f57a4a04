package app.ticket

import androidx.databinding.ObservableBoolean
import app.tickets.TicketItemType

/**
 * The header row above the past trips of the ticket list; the past trips below it show only while
 * [isExpanded] is set.
 */
class PastTripsHeaderUiModel : TicketListItem {
    override val type = TicketItemType.PAST_TRIPS_HEADER
    val isExpanded = ObservableBoolean(false)
}
