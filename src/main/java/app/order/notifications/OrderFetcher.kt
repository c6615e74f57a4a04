/*
 * Looks up one order remotely by its number and download hash and wraps the outcome as
 * OrderSuccess or OrderError. A found order goes to OrderProcessor with PDF download on. A failed
 * lookup is passed on as unavailable with subscribing off, so OrderProcessor returns without any
 * side effect. Either state is returned to the caller.
 */
package app.order.notifications

import app.result.Error
import app.result.Success
import app.orders.model.SyncState
import app.orders.model.OrderError
import app.orders.model.OrderSuccess
import app.orders.sync.ExtendedReportPipeline
import app.orders.mapper.toOrder
import app.orders.sync.searchOrderInfo
import de.braberio.network.entity.order.OrderInfoResponse

class OrderFetcher(private val remoteOrderStore: ExtendedReportPipeline, private val processOrder: OrderProcessor) {

    suspend fun fetchAndProcessOrder(orderNumber: String, encodedOrderNumber: String): SyncState {
        // A successful result's data must be an OrderInfoResponse or the cast throws; an error
        // keeps only its description.
        val retrievedOrder = when (val result = remoteOrderStore.searchOrderInfo(
            orderNumber = orderNumber,
            orderDownloadHash = encodedOrderNumber,
        )) {
            is Success -> OrderSuccess((result.data as OrderInfoResponse).order.toOrder())
            is Error -> OrderError(error = result.error.description)
        }

        when (retrievedOrder) {
            is OrderSuccess -> {
                processOrder.processOrder(
                    order = retrievedOrder.order,
                    orderNumber = orderNumber,
                    isOrderUnavailable = false,
                    subscribeToOrderUpdates = false,
                    downloadOrderPdf = true,
                )
            }
            is OrderError -> {
                processOrder.processOrder(
                    order = null,
                    orderNumber = orderNumber,
                    isOrderUnavailable = true,
                    subscribeToOrderUpdates = false,
                    downloadOrderPdf = false,
                )
            }
        }

        return retrievedOrder
    }
}
