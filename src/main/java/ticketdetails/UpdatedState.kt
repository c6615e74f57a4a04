/*
 * Effect wrapping the result of an order update check.
 */
package ticketdetails

import app.order.notifications.ParcelMeasure as OrderUpdateResult

data class Updated(val orderUpdateResult: OrderUpdateResult) : TicketDetailsEffect()
