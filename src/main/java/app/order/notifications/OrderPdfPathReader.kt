package app.order.notifications

import app.orders.sync.OrderRepository
import app.requests.ApiRequest
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Reads the stored path of an order's confirmation PDF; null when none was downloaded.
 */
class OrderPdfPathReader(private val localOrderStore: OrderRepository) {
    /** The loads of the order the manage-booking screen shows; the latest is replayed to a new collector. */
    val orderTripInfo = MutableSharedFlow<ApiRequest<*>>(replay = 1)

    suspend fun getPdfPath(orderUid: String): String? = localOrderStore.getPdfPath(orderUid)

    suspend operator fun invoke(orderUid: String): String? = getPdfPath(orderUid)
}
