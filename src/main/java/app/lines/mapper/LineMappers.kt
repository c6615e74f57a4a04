package app.lines.mapper

import app.orders.model.OrderTripLine
import app.orders.model.OrderTripLineBrand
import de.braberio.network.entity.order.RemoteOrderTripLine
import de.braberio.network.entity.order.RemoteOrderTripLineBrand

/** The line as the backend sends it, for storing an order as its remote form. */
fun OrderTripLine.toRemoteOrderTripLine() = RemoteOrderTripLine(
    number = number,
    direction = direction,
    brand = brand?.let {
        RemoteOrderTripLineBrand(it.id, it.name, it.type, it.color, it.colorLight, it.colorDark)
    },
)

fun RemoteOrderTripLine.toOrderTripLine() = OrderTripLine(
    number = number,
    direction = direction,
    brand = brand?.let { OrderTripLineBrand(it.id, it.name, it.type, it.color, it.colorLight, it.colorDark) },
)
