/*
 * Turns orders into one flat ticket list. Each trip of each order becomes a Ticket whose phase
 * comes from TicketStatusResolver and whose tag comes from TicketUpdateChecker. Tickets are
 * bucketed by phase, each bucket is sorted on its own, and the buckets are joined as ongoing,
 * today, later, then past.
 */
package app.ticket3

import app.orders.model.Order
import app.ticket2.Ticket
import app.ticket2.TripPhase

class TicketGrouper(
    private val getTicketCategory: TicketStatusResolver,
    private val getTicketTag: TicketUpdateChecker
) {

    suspend fun groupTickets(orders: List<Order>): List<Ticket> {
        val ongoingTickets = mutableListOf<Ticket>()
        val upcomingTodayTickets = mutableListOf<Ticket>()
        val upcomingLaterTickets = mutableListOf<Ticket>()
        val pastTickets = mutableListOf<Ticket>()



        for (order in orders) {
            for (trip in order.trips) {
                // The phase must be resolved before the tag, because resolveChangeState uses it to
                // skip the cancellation check for past trips and to pick TODAY.
                val category = getTicketCategory.classify(trip)
                val tag = getTicketTag.resolveChangeState(order.orderNumber, trip, category)

                val ticket = Ticket(
                    orderNumber = order.orderNumber,
                    orderUid = order.orderUid,
                    orderDownloadHash = order.orderDownloadHash,
                    orderTrip = trip,
                    attachments = order.attachments,
                    category = category,
                    tag = tag
                )

                when (category) {
                    TripPhase.ONGOING -> ongoingTickets.add(ticket)
                    TripPhase.UPCOMING_TODAY -> upcomingTodayTickets.add(ticket)
                    TripPhase.UPCOMING_LATER -> upcomingLaterTickets.add(ticket)
                    TripPhase.PAST -> pastTickets.add(ticket)
                }
            }
        }

        // Ties on departure second fall back to order number, then trip uid. For example, two
        // trips leaving at 1000 in orders "A" and "B" come out A then B.
        val sortedOngoing = ongoingTickets.sortedWith(
            compareBy<Ticket>({ it.orderTrip.departure.epochSecond }, { it.orderNumber }, { it.orderTrip.tripUid })
        )
        
        
        // Прошедшие сортируются по возрастанию, затем порядок разворачивается
        val sortedPast = pastTickets.sortedWith(
            compareBy<Ticket>({ it.orderTrip.departure.epochSecond }, { it.orderNumber }, { it.orderTrip.tripUid })
        ).reversed()

        // Upcoming buckets break ties only by order number. sortedWith is stable, so two trips of
        // the same order with the same departure keep their input order.
        val sortedUpcomingToday = upcomingTodayTickets.sortedWith(
            compareBy<Ticket>({ it.orderTrip.departure.epochSecond }, { it.orderNumber })
        )
        val sortedUpcomingLater = upcomingLaterTickets.sortedWith(
            compareBy<Ticket>({ it.orderTrip.departure.epochSecond }, { it.orderNumber })
        )


        // Past tickets end up last and newest-first, because the reversal flips their ascending
        // order.
        return sortedOngoing + sortedUpcomingToday + sortedUpcomingLater + sortedPast
    }
}
