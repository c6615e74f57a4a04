package orderlinks

import app.orders.model.Order
import app.orders.model.OrderAttachment

/** The order's link with this relation, e.g. "shop:rebooking"; null when the order has none. */
fun Order.findLink(rel: String): OrderAttachment? = attachments.find { it.rel == rel }
