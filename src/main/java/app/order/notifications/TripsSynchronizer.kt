/*
 * Fetches an order again and sorts the outcome for one trip into a ParcelMeasure. The outcome is
 * OtherOrder for a different order number and NotFound when the trip is missing or the server
 * answers 410. Other errors give Failed. Otherwise the result is NotChanged or OrderUpdated. When
 * the caller passes no carriers, loadCarriers fetches them from the trip details and caches any
 * non-empty result. A seat change counts if the sorted relations differ or an update was already
 * recorded for the trip, and reporting one clears that record.
 */
package app.order.notifications

import app.orders.model.Order
import app.orders.model.TripError
import app.orders.model.TripOrderSuccess
import app.orders.model.OrderTrip
import app.rti.codec.RtiHelper
import app.coroutine.state.TripDetailsRepository
import search.result.CarrierDisplay
import app.carrier.CarrierStoreGuard
import search.result.Carrier
import search.result.ErrorResult
import search.result.SuccessResult

class TripsSynchronizer(
        private val ordersApi: FetchOrderUseCase,
        private val ticketRepository: TripDetailsRepository,
        private val ioDispatcher: RtiHelper,
        private val tripsMapper: UpdatedTicketsChecker,
        private val seatsCache: TicketUpdatesHolder,
        private val carrierStore: CarrierStoreGuard
) {

    suspend fun computeTripUpdate(order: Order, orderTrip: OrderTrip, carriers: List<Carrier>): ParcelMeasure {
        val result = ordersApi.fetchOrder(order.orderNumber, order.orderDownloadHash, false, true, true, true)
        // Carriers are resolved before the fetch result is checked, so loadCarriers runs even when
        // the fetch failed. The cache key is the order uid, not the order number.
        val tripCarriers = if (carriers.isEmpty()) loadCarriers(order.orderUid, orderTrip.tripUid) else carriers
        return when (result) {
            is TripOrderSuccess -> {
                val newOrder = result.order
                if (order.orderNumber != newOrder.orderNumber) {
                    return ParcelMeasure.OtherOrder
                }
                val newTrip = newOrder.trips.firstOrNull { it.tripUid == orderTrip.tripUid }
                        ?: return ParcelMeasure.NotFound
                // Sorting by the relation's stations makes the comparison ignore relation order.
                val sameSeats = newTrip.seatsRelations.sortedWith(compareBy({ it.stationFrom }, { it.stationTo })) ==
                        orderTrip.seatsRelations.sortedWith(compareBy({ it.stationFrom }, { it.stationTo }))
                val orderNumber = order.orderNumber
                val tripUid = orderTrip.tripUid
                // A recorded update forces areSeatsUpdated to true even when the relations now
                // match.
                if (sameSeats && !tripsMapper.hasUpdatedTicket(orderNumber, tripUid)) {
                    // NotChanged also needs caller-supplied carriers. If the caller passed an
                    // empty list, an unchanged trip still returns OrderUpdated with false, so the
                    // freshly loaded carriers reach the caller.
                    if (order == newOrder && orderTrip == newTrip && carriers.isNotEmpty()) {
                        ParcelMeasure.NotChanged
                    } else {
                        OrderUpdated(newOrder, newTrip, tripCarriers, false)
                    }
                } else {
                    // Clears the recorded update for this order number and trip before reporting
                    // the change.
                    seatsCache.updatedTicketsStore.removeUpdatedTicket(orderNumber, tripUid)
                    OrderUpdated(newOrder, newTrip, tripCarriers, true)
                }
            }
            // 410 Gone: the order no longer exists. fetchOrder answers TripOrderSuccess or TripError.
            else -> if ((result as TripError).code != 410) ParcelMeasure.Failed else ParcelMeasure.NotFound
        }
    }

    /**
     * Collects the carriers of every itinerary leg and returns an empty list when the trip details
     * request fails.
     */
    suspend fun loadCarriers(orderNumber: String, tripUid: String): List<Carrier> {
        val loaded = when (val tripDetails = ticketRepository.getTrip(tripUid)) {
            is SuccessResult -> {
                val carriers = ArrayList<Carrier>()
                tripDetails.tripDetailsResponse.itinerary.forEach {
                    // Only the list selected by the leg's display mode is used. A null or any
                    // other display value adds nothing for that leg.
                    val carriersList = when (it.carriers?.display) {
                        CarrierDisplay.OPERATORS -> it.carriers?.operators
                        CarrierDisplay.CONTRACT_PARTNERS -> it.carriers?.contractPartners
                        else -> null
                    }
                    if (carriersList != null) {
                        carriers.addAll(carriersList)
                    }
                }
                carriers
            }
            is ErrorResult -> emptyList()
        }
        // An empty result is never saved, so an error or a trip without carriers leaves the stored
        // carriers untouched.
        if (loaded.isNotEmpty()) {
            carrierStore.store.saveCarriers(orderNumber, tripUid, loaded)
        }
        return loaded
    }
}
