/*
 * Reserves a cart from a SearchCache. When its reservations are ready, it builds a request service
 * from them and the cache's dependencies, fetches the reservation items, maps the call result
 * through analytics, and turns each outcome into a status. If the scope is no longer active, any
 * outcome becomes Skipped with no side effects. Without ready reservations it returns NotReady and
 * makes no network call.
 */
package cart

import app.cart3.CartError
import app.cart3.CartExpired
import app.cart3.CartSuccess
import app.cart3.ErrorWithCode
import app.cart3.ReserveStatus
import app.requests.RideRequest as CartService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Lambda that reserves a cart from the search cache
 */
suspend infix fun SearchCache.reserveCart(scope: CoroutineScope) = if (reservations.isReady()) {
    // The currency code comes from dependencies.clock.store. The !! reads below throw if the
    // service's reservationId, voucherCode or reservationToken is null.
    val service = CartService(
        reservations.primary, reservations.secondary, dependencies.clock.store.toCurrency().code,
        dependencies.store, dependencies.cache, dependencies.client, dependencies.logger, 3
    )
    when (val result = dependencies.analytics.map(
        service.handleCall(
            service.networkService.getReservationItemsByCurrency(
                service.reservationId!!, service.voucherCode!!, service.reservationToken!!
            )
        )
    )) {
        is CartSuccess -> {
            // The scope is checked only after the call returns, so a cancelled caller neither
            // publishes the cart nor completes the close flow.
            if (scope.isActive) {
                cartHolder.publish(result.cart)
                ReserveStatus.Reserved
            } else ReserveStatus.Skipped
        }
        is CartExpired -> {
            if (scope.isActive) {
                closeFlow.complete()
                ReserveStatus.Expired
            } else ReserveStatus.Skipped
        }
        is ErrorWithCode -> {
            if (scope.isActive) {
                CartError(result.error)
            } else ReserveStatus.Skipped
        }
    }
} else ReserveStatus.NotReady
