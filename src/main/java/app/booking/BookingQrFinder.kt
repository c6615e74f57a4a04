/*
 * Finds the cached order trip with the earliest departure among trips that are underway or depart
 * within a day. It returns that trip together with its departure station name and an optional QR
 * code URL.
 */
package app.booking

import app.time.Clock2
import app.braze2.PdfQrUrlBuilder
import orderscache.GetCachedOrders
import app.orders.model.Order
import app.orders.model.OrderTrip
import app.time.toZonedDateTime
import org.threeten.bp.ZonedDateTime
import app.trip.model.UpcomingTrip

class BookingQrFinder(
    val getCachedOrders: GetCachedOrders,
    val getQrCodeUrl: PdfQrUrlBuilder,
    val clock: Clock2,
) {

    suspend fun findBookingQrCode(): UpcomingTrip? {
        val now = ZonedDateTime.now(clock)
        var closestOrder: Order? = null
        var closestTrip: OrderTrip? = null
        var earliestDeparture = Long.MAX_VALUE
        val orders = getCachedOrders()
        for (order in orders) {
            // keep trips that are about to start or still under way
            val activeTrips = order.trips.filter { trip ->
                val departure = trip.departure.toZonedDateTime()
                val arrival = trip.arrival.toZonedDateTime()
                // A trip qualifies from one day before departure until arrival, both bounds
                // exclusive. For example, departure 10:00 on the 2nd and arrival 14:00 give a
                // window from 10:00 on the 1st to 14:00 on the 2nd.
                now.isAfter(departure.plusDays(-1L)) && now.isBefore(arrival)
            }
            for (trip in activeTrips) {
                val departureTime = trip.departure.epochSecond
                // The strict comparison keeps the first trip seen when two trips share a departure
                // second.
                if (departureTime < earliestDeparture) {
                    earliestDeparture = departureTime
                    closestTrip = trip
                    closestOrder = order
                }
            }
        }
        // Returns null when no order has a trip inside its window.
        val order = closestOrder ?: return null
        // closestTrip is always assigned together with closestOrder, so it is non-null once
        // closestOrder is.
        val trip = closestTrip!!
        val qrAttachment = order.attachments.firstOrNull { it.rel == "booking:qr:data" }
        val origin = trip.departureStation
        // The QR code URL is null if the chosen order has no "booking:qr:data" attachment.
        val qrCodeUrl = qrAttachment?.let { getQrCodeUrl.buildPdfQrUrl(it.href, order.orderNumber, order.orderDownloadHash) }
        return UpcomingTrip(origin.name, qrCodeUrl, order, trip)
    }
}
