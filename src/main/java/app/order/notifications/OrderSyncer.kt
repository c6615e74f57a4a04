package app.order.notifications

import app.orders.model.SyncError
import app.orders.model.SyncState
import app.orders.model.SyncSuccess
import app.orders.model.SyncedOrder
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.result.Error
import app.result.Success
import mapper.adaptToModel

class OrderSyncer(
    private val remoteOrderStore: ExtendedReportPipeline,
    private val localOrderStore: OrderRepository,
    private val processOrder: OrderProcessor,
    private val checkSyncedOrdersUpdates: RefreshCheckoutRoutine,
) {

    /**
     * A failed remote call returns its SyncError at once, and no order is processed.
     */
    suspend fun syncOrders(orderUids: Set<String>, downloadOrderPdf: Boolean): SyncState {
        val syncOrders = when (val result = remoteOrderStore.syncOrdersInfo(
            orderUids = orderUids,
        )) {
            is Success -> SyncSuccess(result.data.syncedOrders.map { SyncedOrder(syncCode = it.syncOrderCode, orderUid = it.orderUid, errorMessage = it.message, order = it.order?.adaptToModel()) })
            is Error -> SyncError(errorMessage = result.errorMessage, code = result.responseCode)
        }

        if (syncOrders is SyncError) {
            return syncOrders
        }

        syncOrders as SyncSuccess
        // Runs over every synced entry, including failed ones, before any order is processed.
        checkSyncedOrdersUpdates.processOrders(syncOrders.syncedOrders)

        syncOrders.syncedOrders.forEach {
            // Entries without an order fall back to the locally stored number for the same uid.
            val orderNumber = it.order?.orderNumber ?: run { localOrderStore.getOrderNumber(it.orderUid) }

            // Without a number there is nothing to delete or save, so the entry is skipped.
            if (orderNumber.isNullOrBlank()) return@forEach

            // Codes 400 or 404, or an empty trip list, mark the order unavailable; with
            // subscribeToOrderUpdates true, processOrder then deletes it locally.
            processOrder.processOrder(
                order = it.order,
                orderNumber = orderNumber,
                isOrderUnavailable = it.syncCode == 400 || it.syncCode == 404 || it.order?.trips?.isEmpty() == true,
                subscribeToOrderUpdates = true,
                downloadOrderPdf = downloadOrderPdf,
            )
        }

        return syncOrders
    }
}
