package app.order.notifications

import app.orders.mapper.toOrder
import app.orders.model.OrderResult
import app.orders.model.TripError
import app.orders.model.TripOrderSuccess
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.requests.OrderRequest2
import app.result.Error
import app.result.Success
import de.braberio.network.entity.order.OrderInfoResponse

/**
 * Manages the process of fetching a single order.
 */
class FetchOrderUseCase(
    private val remoteOrderStore: ExtendedReportPipeline,

    // needed to get the mapped trips for the [resetDelays] parameter
    private val localOrderStore: OrderRepository,

    // Helper use cases
    private val processOrder: OrderProcessor,
    private val checkOrderUpdates: OrderUpdateChecker,
) {
    /**
     * Get and process the order
     *
     * @param orderUid
     * @param orderDownloadHash
     * @param trackCode Only for [OrderProcessor]
     * @param returnNotSubscribed Only for [OrderProcessor]: see [OrderProcessor.processOrder]
     * @param resetDelays Check if the order updates happened somehow
     * @param reloadLocal Should the local order be reloaded and returned by this function?
     */
    suspend fun fetchOrder(
        orderUid: String,
        orderDownloadHash: String,
        trackCode: Boolean,
        returnNotSubscribed: Boolean,
        resetDelays: Boolean = false,
        reloadLocal: Boolean = false,
    ): OrderResult {
        // Fetch the remote data
        val remoteResult: OrderResult = when (val response = OrderRequest2(orderUid, orderDownloadHash,
            remoteOrderStore.transport, remoteOrderStore.encoder, remoteOrderStore.clock, remoteOrderStore.decoder, 0).fetch()) {
            is Success -> TripOrderSuccess((response.data as OrderInfoResponse).order.toOrder())
            is Error -> TripError(response.error.message(), response.responseCode)
        }

        // Handle exception
        if (remoteResult is TripError) {
            // Process without an order; a 410 response is handled like trackCode
            processOrder.processOrder(null, orderUid, true, trackCode || remoteResult.code == 410, false)

            // The order is processed with null before the error is returned; a 410 code processes
            // with trackCode true even if the caller passed false. resetDelays and reloadLocal
            // have no effect on this path.
            return remoteResult
        }

        // The when above yields only TripOrderSuccess or TripError, and TripError has returned, so
        // this cast always holds.
        remoteResult as TripOrderSuccess

        // needed to get the mapped trips for the [resetDelays] parameter
        if (resetDelays) {
            // Check if there are any changes between the local order and the downloaded (remote) order.
            checkOrderUpdates.markUpdatedTrips(localOrderStore.getTrips(orderUid), remoteResult.order)
        }

        // Process the order
        processOrder.processOrder(remoteResult.order, orderUid, false, trackCode, returnNotSubscribed)

        // The fetched order has already been processed at this point, so a mismatch leads to two
        // processOrder calls: one with the fetched order, then one with null for the requested
        // uid.
        if (remoteResult.order.orderUid != orderUid) {
            // the requested uid does not match the fetched order
            processOrder.processOrder(null, orderUid, true, true, returnNotSubscribed)
        }

        // return the order reloaded from the database
        return if (reloadLocal) {
            // The lookup uses the fetched order's id, not orderUid; if no local order is found,
            // the remote result is returned unchanged.
            localOrderStore.getOrderById(remoteResult.order.orderUid)?.let { mergedOrder ->
                TripOrderSuccess(mergedOrder)
            } ?: remoteResult // in case we cannot find the real order (that we just fetched) we should still return the fetched order
        } else remoteResult
    }
}
