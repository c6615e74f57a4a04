/*
 * List action carrying the order and trip IDs to show details for.
 */
package app.tickets

data class GoToTicketDetails(val orderUid: String, val tripUid: String) : TicketListAction()
