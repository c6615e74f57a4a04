package app.orders.sync

import app.orders.model.OrderPriceError
import app.orders.model.OrderItem
import app.orders.model.OrderPrice
import app.orders.model.OrderPriceResult
import app.orders.model.OrderPriceSuccess
import app.orders.model.OrderSummary
import app.orders.model.OrderTicketProduct
import app.orders.model.OrderTicketTrip
import app.orders.model.OrderTicketTripStation
import app.orders.model.OrderV3
import app.orders.model.StopError
import app.orders.model.StopSuccess
import app.requests.OrderRequest2
import app.result.Error
import app.result.Result
import app.result.Success
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.order.OrderPriceResponse
import de.braberio.network.entity.order.OrderResponse
import de.braberio.network.entity.order.RemoteOrderTicketProduct
import de.braberio.network.entity.order.RemoteOrderTicketTripStation
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import time.Clock

/**
 * The order's info found by its number and download hash: [Success] with its OrderInfoResponse, or
 * [Error].
 */
fun ExtendedReportPipeline.searchOrderInfo(orderNumber: String, orderDownloadHash: String): Result {
    val request = OrderRequest2(orderNumber, orderDownloadHash, transport, encoder, clock, decoder, 0)
    return request.handleCall(request.networkService.searchOrderInfo(orderNumber, orderDownloadHash))
}

/**
 * The current info of the orders with these uids: [Success] with a SyncOrdersInfoResponse (one entry
 * per order, with its own code), or [Error].
 */
fun ExtendedReportPipeline.syncOrdersInfo(orderUids: Set<String>): Result {
    val request = OrderRequest2(null, null, transport, encoder, clock, decoder, 3)
    return request.handleCall(request.networkService.syncOrdersInfo(orderUids))
}

/** The order requests of [ExtendedReportPipeline], the remote order store. */
object RemoteOrderRequests {

    /** The order (v3) with its price and ticket products; a failed request gives its error and code. */
    @JvmStatic
    fun getOrderV3(store: ExtendedReportPipeline, orderNumber: String, orderDownloadHash: String): OrderSummary {
        val request = OrderRequest2(orderNumber, orderDownloadHash, store.transport, store.encoder, store.clock, store.decoder, 1)
        return when (val result = request.handleCall(request.networkService.getOrder(orderNumber, orderDownloadHash))) {
            is Success -> StopSuccess((result.data as OrderResponse).toOrderV3())
            is Error -> StopError(result.error.description, result.responseCode)
        }
    }

    /** The order's base price total; a failed request gives its error and code. */
    @JvmStatic
    fun getOrderPriceAdjustment(store: ExtendedReportPipeline, orderNumber: String, orderDownloadHash: String): OrderPriceResult {
        val request = OrderRequest2(orderNumber, orderDownloadHash, store.transport, store.encoder, store.clock, store.decoder, 2)
        return when (val result = request.handleCall(request.networkService.getOrderPriceAdjustment(orderNumber, orderDownloadHash))) {
            is Success -> OrderPriceSuccess((result.data as OrderPriceResponse).priceBaseTotal)
            is Error -> OrderPriceError(result.error.description, result.responseCode)
        }
    }

    private fun OrderResponse.toOrderV3() = OrderV3(
        OrderPrice(price.amount, price.currency),
        items.mapNotNullTo(ArrayList()) { item ->
            (item.product as? RemoteOrderTicketProduct)?.let { product ->
                OrderItem(OrderTicketProduct(product.trip.let {
                    OrderTicketTrip(it.start.toStation(), it.destination.toStation(), it.departureTime.toClock(), it.arrivalTime.toClock())
                }))
            }
        }
    )

    private fun RemoteOrderTicketTripStation.toStation() = OrderTicketTripStation(legacyId, cityId)

    private fun RemoteDateTime.toClock() =
        Clock(LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.of(tz)))
}
