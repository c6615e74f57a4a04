package app.order.notifications

import app.orders.model.OrdersResult
import app.orders.model.SyncOrderRequestInfo
import kotlinx.coroutines.coroutineScope

/**
 * Helper wrapper class for the [FetchOrdersCoroutine]
 */
class GetOrderHolder(
    val getOrder: FetchOrderUseCase
) {
    /** Fetches every requested order at once and returns when all have answered. */
    suspend operator fun invoke(orderRequests: Set<SyncOrderRequestInfo>): OrdersResult =
        coroutineScope { FetchOrdersCoroutine(orderRequests, this@GetOrderHolder).fetchOrders(this) }
}
