package ticketdetails

import orderupdate.OrderUpdateResult

/**
 * Effect carrying the outcome of one order trip update check.
 */
data class Updated(val orderUpdateResult: OrderUpdateResult) : TicketDetailsEffect()
