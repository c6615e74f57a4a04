/*
 * Derives a trip's change status and writes it onto trip.status as well as returning it. Cancelled
 * wins over updated, updated wins over the today tag for ongoing or upcoming-today trips, and
 * everything else gets NONE.
 */
package app.ticket3

import app.batch.RideCancellationChecker
import app.order.notifications.OrderTripMapper
import app.order.notifications.UpdatedTicketsChecker
import app.orders.model.OrderTrip
import app.ticket2.ChangeStatus
import app.ticket2.TripPhase

class TicketUpdateChecker(
    private val isTicketUpdated: UpdatedTicketsChecker,
    private val isRideCancelled: RideCancellationChecker,
    private val getTripMetadata: OrderTripMapper
) {

    suspend fun resolveChangeState(orderNumber: String, trip: OrderTrip, category: TripPhase): ChangeStatus {
        // The && chain short-circuits. The route mapping and the cancellation lookup run only for
        // non-past trips that have both ride uuids and station ids.
        val isCancelled = trip.hasRideUuids &&
                trip.hasStationIds &&
                category != TripPhase.PAST &&
                isRideCancelled.hasCancelledRide(getTripMetadata.toRouteList(trip))
        return when {
            isCancelled ->
                ChangeStatus.CANCELLED

            // The updated lookup runs only when the trip is not cancelled.
            isTicketUpdated.hasUpdatedTicket(orderNumber, trip.tripUid) ->
                ChangeStatus.UPDATED

            category == TripPhase.ONGOING || category == TripPhase.UPCOMING_TODAY ->
                ChangeStatus.TODAY

            else ->
                ChangeStatus.NONE
        }.also { trip.status = it }
    }
}
