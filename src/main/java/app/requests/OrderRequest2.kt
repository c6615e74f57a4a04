package app.requests

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.result.Result
import de.braberio.network.entity.connectiondetails.ConnectionDetailsResponse
import de.braberio.network.entity.order.OrderInfoResponse
import de.braberio.network.entity.order.OrderPriceResponse
import de.braberio.network.entity.order.OrderResponse
import de.braberio.network.entity.order.SyncOrdersInfoResponse
import de.braberio.network.entity.timetable.StationTimetableResponse
import retrofit2.Converter

/**
 * A request about an order, or about the cities of a connection: [orderNumber] and
 * [orderDownloadHash] are the order's number and download hash, or for kind 4 the two city ids.
 * The kind fixes the response: 0 the order's info, 1 the order (v3), 2 its price adjustment,
 * 3 the sync of several orders' info, 4 the connection details, 5 a station's timetable (no ids).
 */
class OrderRequest2(
    val orderNumber: String?,
    val orderDownloadHash: String?,
    val networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    private val kind: Int,
) : ErrorMappedRequest<Any>(
    when (kind) {
        1 -> OrderResponse::class.java
        2 -> OrderPriceResponse::class.java
        3 -> SyncOrdersInfoResponse::class.java
        4 -> ConnectionDetailsResponse::class.java
        5 -> StationTimetableResponse::class.java
        else -> OrderInfoResponse::class.java
    } as Class<Any>,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    0
) {
    /** Runs the order request of its kind: 1 the order (v3), 2 its price adjustment, else its info. */
    fun fetch(): Result = handleCall(
        when (kind) {
            1 -> networkService.getOrder(orderNumber!!, orderDownloadHash!!)
            2 -> networkService.getOrderPriceAdjustment(orderNumber!!, orderDownloadHash!!)
            else -> networkService.getOrderInfo(orderNumber!!, orderDownloadHash!!)
        }
    )
}
