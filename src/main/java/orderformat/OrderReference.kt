package orderformat

import app.orders.model.Order

/**
 * The reference an order is shown and looked up under: its booking reference, or its order number
 * when the order has none (the reference is the only optional one of the two).
 */
fun orderReferenceOf(order: Order): String = order.orderReference ?: order.orderNumber
