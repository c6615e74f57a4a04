/*
 * Effect carrying the loaded order, its trip and the carriers together.
 */
package ticketdetails

import search.result.Carrier
import app.orders.model.Order
import app.orders.model.OrderTrip

data class Initialized(
    val order: Order,
    val orderTrip: OrderTrip,
    val carriers: List<Carrier>
) : TicketDetailsEffect()
