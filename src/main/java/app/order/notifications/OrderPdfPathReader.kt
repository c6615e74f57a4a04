package app.order.notifications

import app.orders.sync.OrderRepository

/**
 * Reads the stored path of an order's confirmation PDF; null when none was downloaded.
 */
class OrderPdfPathReader(private val localOrderStore: OrderRepository) {
    suspend fun getPdfPath(orderUid: String): String? = localOrderStore.getPdfPath(orderUid)

    suspend operator fun invoke(orderUid: String): String? = getPdfPath(orderUid)
}
