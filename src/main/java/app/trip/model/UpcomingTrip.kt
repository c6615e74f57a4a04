/*
 * Pairs an order and one of its trips with destination name and optional QR code URL.
 */
package app.trip.model

import app.orders.model.Order
import app.orders.model.OrderTrip

data class UpcomingTrip(
        val destinationName: String,
        val qrCodeUrl: String?,
        val order: Order,
        val orderTrip: OrderTrip
)
