package app.order.notifications

import app.orders.model.CodedError
import app.orders.model.OrdersResult
import app.orders.model.OrdersSuccess
import app.orders.model.SyncOrderRequestInfo
import app.orders.model.TripError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * A helper class to manage many (or just one) different coroutines.
 */
class FetchOrdersCoroutine(
    private val orderRequests: Set<SyncOrderRequestInfo>,
    private val getOrder: GetOrderHolder
) {
    /**
     * Wait until all Coroutines are ready and return the result.
     * @param scope Used to await the requests
     * @return a list with fetched remote orders or (in case none of these was successful) an error
     */
    suspend fun fetchOrders(scope: CoroutineScope): OrdersResult {
        // All requests start concurrently in the given scope; results keep the set's iteration
        // order, and if any request throws, awaitAll throws.
        val successfulOrders = orderRequests.map { (orderUid, orderDownloadHash) ->
            scope.async {
                getOrder.getOrder.fetchOrder(
                    orderUid = orderUid,
                    orderDownloadHash = orderDownloadHash,
                    trackCode = false,
                    reloadLocal = true,
                    returnNotSubscribed = false,
                    resetDelays = true
                )
            }
        }.awaitAll()

        // Failed fetches come back as TripError values rather than exceptions, so one success is
        // enough: with 1 success and 2 errors, OrdersSuccess holds all three results, errors
        // included.
        return if (successfulOrders.isEmpty() || successfulOrders.any { it !is TripError }) { // no requests, or at least one request successful
            OrdersSuccess(successfulOrders)
        } else {
            // Otherwise provide the first error
            val error = successfulOrders.first() as TripError

            // Only reached when every result is a TripError, so the cast holds and the first
            // request's code is reported.
            CodedError(error.error, error.code)
        }
    }
}
