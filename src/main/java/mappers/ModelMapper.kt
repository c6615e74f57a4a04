package mappers

import tickets.TicketOverview

/**
 * Turns a ticket into the text the ticket overview shows and shares. [kind] is the mapper's number
 * in the app's wiring (14 for the ticket overview) and selects nothing here.
 */
class ModelMapper(@Suppress("unused") private val kind: Int) {
    fun toText(ticket: TicketOverview): String =
        listOf(ticket.title, ticket.details).filter { it.isNotBlank() }.joinToString("\n")
}
