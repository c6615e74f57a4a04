/*
 * Runs a trip-update check for an order and publishes the outcome as an Updated effect on a shared
 * flow, while a state flow marks the check as in progress.
 */
package ticketdetails

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import search.result.Carrier
import app.orders.model.Order
import app.orders.model.OrderTrip
import app.util3.EventMapper
import app.order.notifications.OrderUpdated
import app.order.notifications.TripsSynchronizer

/**
 * Check order trip changes
 */
class OrderUpdater(
    private val orderUpdateChecker: TripsSynchronizer,
    private val tripWithoutVirtualTransfers: EventMapper
) {
    /**
     * A replay of 2 lets a collector that subscribes late still receive the two most recent
     * effects.
     */
    val updateEvents = MutableSharedFlow<TicketDetailsEffect>(replay = 2)
    val updateEventsFlow: SharedFlow<TicketDetailsEffect> = updateEvents.asSharedFlow()

    val isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    suspend fun updateOrderState(order: Order, orderTrip: OrderTrip, carriers: List<Carrier>) {
        isLoading.value = true
        val updateResult = when (val result = orderUpdateChecker.computeTripUpdate(order, orderTrip, carriers)) {
            is OrderUpdated -> {
                // Rebuilds the result with the same fields but with virtual trips removed from the
                // trip; any other result type passes through unchanged.
                OrderUpdated(
                    order = result.order,
                    orderTrip = EventMapper.withoutVirtualTrips(result.orderTrip),
                    carriers = result.carriers,
                    areSeatsUpdated = result.areSeatsUpdated
                )
            }
            else -> {
                result
            }
        }

        // The effect is emitted before isLoading is cleared, so observers can see the new result
        // while loading is still true.
        updateEvents.emit(Updated(updateResult))
        isLoading.value = false
    }
}
