/*
 * Syncs a set of orders by uid and feeds each returned entry through OrderProcessor with
 * subscribing on. A failed request returns SyncError with its response code at once. On success
 * the list first goes to OrderUpdatesProcessor, then each entry is processed, and the same
 * SyncSuccess is returned.
 */
package app.order.notifications

import app.orders.model.SyncError
import app.orders.model.SyncResult
import app.orders.model.SyncSuccess
import app.orders.model.SyncedOrder
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.result.Error
import app.result.Success
import app.orders.mapper.toOrder
import app.orders.sync.syncOrdersInfo
import de.braberio.network.entity.order.SyncOrdersInfoResponse

class OrderSyncer(
    private val remoteOrderStore: ExtendedReportPipeline,
    private val localOrderStore: OrderRepository,
    private val processOrder: OrderProcessor,
    private val checkSyncedOrdersUpdates: OrderUpdatesProcessor,
) {

    suspend fun syncOrders(orderUids: Set<String>, downloadOrderPdf: Boolean): SyncResult {
        val syncOrders = when (val result = remoteOrderStore.syncOrdersInfo(
            orderUids = orderUids,
        )) {
            is Success -> SyncSuccess((result.data as SyncOrdersInfoResponse).syncedOrders.mapTo(ArrayList()) { SyncedOrder(syncOrderCode = it.syncOrderCode, orderUid = it.orderUid, message = it.message, order = it.order?.toOrder()) })
            is Error -> SyncError(error = result.error.description, code = result.responseCode)
        }

        if (syncOrders is SyncError) {
            return syncOrders
        }

        syncOrders as SyncSuccess
        @Suppress("UNCHECKED_CAST")
        val syncedOrders = syncOrders.syncedOrders as ArrayList<SyncedOrder>
        checkSyncedOrdersUpdates.processOrders(syncedOrders)

        syncedOrders.forEach {
            // Falls back to the locally stored key for the uid when no order came back.
            val orderNumber = it.order?.orderNumber ?: run { localOrderStore.getOrderKey(it.orderUid) }

            // Entries without a usable order number are skipped.
            if (orderNumber.isNullOrBlank()) return@forEach

            // Status 400 or 404, or an empty trip list, marks the order unavailable, so
            // OrderProcessor unsubscribes it.
            processOrder.processOrder(
                order = it.order,
                orderNumber = orderNumber,
                isOrderUnavailable = it.syncOrderCode == 400 || it.syncOrderCode == 404 || it.order?.trips?.isEmpty() == true,
                subscribeToOrderUpdates = true,
                downloadOrderPdf = downloadOrderPdf,
            )
        }

        return syncOrders
    }
}
