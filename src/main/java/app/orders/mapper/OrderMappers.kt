package app.orders.mapper

import app.orders.model.Order
import app.orders.model.OrderAttachment
import app.orders.model.OrderInfoBlock
import app.trips.mapper.mapOrderTrip
import de.braberio.network.entity.order.RemoteOrder

/** The order of a stored or fetched RemoteOrder, in the app's model. */
fun RemoteOrder.toOrder() = Order(
    orderNumber = orderNumber,
    orderReference = orderReference,
    orderDownloadHash = orderDownloadHash,
    orderUid = orderUid,
    trips = trips.map { it.mapOrderTrip() },
    infoBlocks = infoBlocks.map { OrderInfoBlock(name = it.name, html = it.html, title = it.title) },
    attachments = attachments.map { OrderAttachment(title = it.title, rel = it.rel, href = it.href, type = it.type) },
)
