package extensions

import app.orders.model.OrderItem
import app.orders.model.OrderTicketProduct
import app.orders.model.OrderV3

/** The order's ticket products, in the order of its items; other products are left out. */
val OrderV3.ticketProducts: List<OrderTicketProduct>
    get() = items.mapNotNull { ((it as OrderItem).product as? OrderTicketProduct) }
