package detail

import android.os.Bundle
import tickets.TicketOverview

/**
 * Holds the ticket the ticket overview shows. The first arguments it is handed are kept, so a
 * recreated view shows the same ticket.
 */
class DetailPresenter {
    var ticket: TicketOverview? = null
        private set

    fun load(arguments: Bundle): TicketOverview =
        ticket ?: TicketOverview.from(arguments).also { ticket = it }
}
