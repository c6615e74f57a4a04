package app.booking

import app.time.Clock2
import app.braze2.PdfQrUrlBuilder
import app.model2.DateTime
import app.payment2.PaymentSettings
import app.orders.model.Order
import app.orders.model.OrderTrip
import app.time.toDateTime
import app.trip.model.UpcomingTrip

class BookingQrFinder(
    val getCachedOrders: PaymentSettings,
    val getQrCodeUrl: PdfQrUrlBuilder,
    val clock: Clock2,
) {

    suspend fun findBookingQrCode(): UpcomingTrip? {
        val now = DateTime.now(clock)
        var closestOrder: Order? = null
        var closestTrip: OrderTrip? = null
        var earliestDeparture = Long.MAX_VALUE
        val orders = getCachedOrders.orderStore.getOrders()
        for (order in orders) {
            // keep trips that are about to start or still under way
            val activeTrips = order.trips.filter { trip ->
                val departure = toDateTime(trip.departure)
                val arrival = toDateTime(trip.arrival)
                // A trip is active from one day before departure until arrival, with both ends
                // exclusive. For a 10:00 departure it counts from 10:00 the previous day.
                now.isAfter(departure.plusDays(-1L)) && now.isBefore(arrival)
            }
            for (trip in activeTrips) {
                val departureTime = trip.departure.timestamp
                // The comparison is strict, so among equal departure timestamps the first order
                // and trip seen are kept.
                if (departureTime < earliestDeparture) {
                    earliestDeparture = departureTime
                    closestTrip = trip
                    closestOrder = order
                }
            }
        }
        val order = closestOrder ?: return null
        // closestTrip is always set together with closestOrder, so it is non-null here.
        val trip = closestTrip!!
        val qrAttachment = order.attachments.firstOrNull { it.key == "booking:qr:data" }
        val origin = trip.origin
        // This throws if the chosen order has no "booking:qr:data" attachment.
        val qrCodeUrl = getQrCodeUrl.build(qrAttachment!!.value, order.id, order.code)
        return UpcomingTrip(origin.name, qrCodeUrl, order, trip)
    }
}
