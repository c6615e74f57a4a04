/*
 * Immutable record tying one order's number, uid and download hash to its trip, attachments,
 * category and tag.
 */
package app.ticket2

import app.orders.model.OrderAttachment
import app.orders.model.OrderTrip

data class Ticket(
    val orderNumber: String,
    val orderUid: String,
    val orderDownloadHash: String,
    val orderTrip: OrderTrip,
    val attachments: List<OrderAttachment>,
    val category: TripPhase,
    val tag: ChangeStatus
)
