/*
 * Starts rebooking from trip details. It first sets `refreshTrigger`, then builds a route request
 * from the rebooking trip and runs `RideStatusCoroutine` to learn the tracking state. In both the
 * `Available` and `Unavailable` branches it finds the order's "shop:rebooking" item and its label,
 * then launches `TripLegItemsLoader` in `scope` on `ioDispatcher`. The two branches differ only in
 * the ride info passed along, which is the tracked trip info when available and null otherwise.
 */
package app.tripdetails2

import app.orders.model.Order
import app.orders.model.OrderTrip
import app.trip.Available
import app.trip.TrackingState
import app.trip.Unavailable
import app.util.mappers.findItemByName
import app.util.mappers.resolveLabel
import coroutines.CoroutineLauncher
import elnovia.RideStatusCoroutine
import kotlinx.coroutines.CoroutineScope
import search.result.Carrier

suspend fun TripDetailsState.shopRebooking(
    rebookingParam: OrderTrip,
    tripParam: Order,
    scope: CoroutineScope,
    isEnabled: Boolean,
    legs: List<Carrier>
) {
    refreshTrigger.set(true)
    val request = tripMetadata.toRouteList(rebookingParam)
    val tracking = tripInfo
    // The suspending call finishes before either branch runs, so the loader is always launched
    // with a settled tracking state.
    when (val trackingState: TrackingState = CoroutineLauncher.runScoped(
        RideStatusCoroutine(request, tracking, null)
    )) {
        is Available -> {
            // The `!!` throws `NullPointerException` if the order has no item named
            // "shop:rebooking".
            val href = tripParam.findItemByName("shop:rebooking")!!.href
            val rideInfo = trackingState.tripInfo
            val label: String? = tripParam.resolveLabel()
            CoroutineLauncher.launch(scope, ioDispatcher, null, TripLegItemsLoader(this, href, rebookingParam, isEnabled, rideInfo, legs, tripParam.orderNumber, label, null), 2)
        }
        Unavailable -> {
            val href = tripParam.findItemByName("shop:rebooking")!!.href
            val label: String? = tripParam.resolveLabel()
            CoroutineLauncher.launch(scope, ioDispatcher, null, TripLegItemsLoader(this, href, rebookingParam, isEnabled, null, legs, tripParam.orderNumber, label, null), 2)
        }
    }
}
