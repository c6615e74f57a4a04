package app.ticket

import app.tickets.TicketItemType

/** A row of the ticket list; its type picks the row layout (TicketAdapter). */
interface TicketListItem {
    val type: TicketItemType
}
