/*
 * Sends the analytics events for a successful web order in the background and then clears the
 * stored reservation. Given an order number and download hash in its input data, it fetches the
 * order, then its price adjustment, then the city details for the trip of the first ticket
 * product. Only when all of these succeed does it send three events and clear the store. Each
 * failed step logs an error and ends the run with retry or failure, so no event has been sent yet
 * and a retried run starts again from the first fetch.
 */
package de.braberio.checkout.ui.finishpayment.weborder

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import attribution.FirstOrderEvent
import connection.ConnectionError
import connection.ConnectionSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import extensions.ticketProducts
import app.logging.Logger
import app.orders.model.OrderPriceError
import app.orders.model.OrderPriceSuccess
import app.orders.model.StopError
import app.orders.model.StopSuccess
import app.connectiondetails.ConnectionDetailsStore
import tracking.OrderPriceAdjustmentEvent
import tracking.OrderSuccessfulEvent
import app.reservation2.AdjustReservationTracker
import app.order.notifications.RemoteOrderStoreHolder
import app.order.notifications.RemoteOrderStoreProvider

@HiltWorker
class TrackSuccessfulWebOrderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val trackSuccessfulWebOrderWithPrice: AdjustReservationTracker,
    private val getOrderV3: RemoteOrderStoreProvider,
    private val getOrderPrice: RemoteOrderStoreHolder,
    private val connectionDetailsStore: ConnectionDetailsStore,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Both keys are required. A missing one throws here, before any fetch.
        val orderNumber = inputData.getString(DATA_ORDER_NUMBER)!!
        val orderDownloadHash = inputData.getString(DATA_ORDER_DOWNLOAD_HASH)!!
        // An absent key, or a value of another type, counts as false.
        val isFirstOrder = inputData.keyValueMap[DATA_IS_FIRST_ORDER] as? Boolean ?: false
        val orderV3 = when (val result = getOrderV3.remoteOrderStore.getOrderV3(orderNumber, orderDownloadHash)) {
            is StopSuccess -> result.order
            is StopError -> {
                Logger.error(RuntimeException("Getting order v3 failed: ${result.error}"))
                // WorkManager's runAttemptCount is 0 on the first run, so counts 0 to 5 return
                // retry and the run with count 6 fails: at most seven runs in all. The same rule
                // repeats for every failed step below.
                return if (runAttemptCount <= 5) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }
        val orderPriceAdjustment = when (val result = getOrderPrice.remoteOrderStore.getOrderPriceAdjustment(orderNumber, orderDownloadHash)) {
            is OrderPriceSuccess -> result.priceBaseTotal
            is OrderPriceError -> {
                Logger.error(RuntimeException("Getting adjust order info failed: ${result.error}"))
                return if (runAttemptCount <= 5) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }
        // Only the trip of the first ticket product is tracked. An order without ticket products
        // is handled like a failed fetch and goes through the same retry rule.
        val trip = orderV3.ticketProducts.firstOrNull()?.trip ?: run {
            Logger.error(RuntimeException("Order doesn't have a trip ticket $orderNumber"))
            return if (runAttemptCount <= 5) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
        val start = trip.start.cityId
        val destination = trip.destination.cityId

        // Both city ids are resolved in one call. A success still needs both the from city and the
        // to city; either one being null is handled like an error, with the missing id in the log.
        val (fromCity, toCity) = when (val result = connectionDetailsStore.loadConnectionDetails(start, destination)) {
            is ConnectionSuccess -> {
                val from = result.connectionDetails.fromCity
                val to = result.connectionDetails.toCity
                if (from == null) {
                    Logger.error(RuntimeException("Getting city details failed: $start"))
                    return if (runAttemptCount <= 5) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
                if (to == null) {
                    Logger.error(RuntimeException("Getting city details failed: $destination"))
                    return if (runAttemptCount <= 5) {
                        Result.retry()
                    } else {
                        Result.failure()
                    }
                }
                from to to
            }
            is ConnectionError -> {
                Logger.error(RuntimeException("Getting city details failed: ${result.error}"))
                return if (runAttemptCount <= 5) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        }

        // The trip's local dates at its stations.
        val departureDate = trip.departureTime.dateTime.toLocalDate()
        val arrivalDate = trip.arrivalTime.dateTime.toLocalDate()

        // The adjustment total and the order currency feed both this event and the order
        // successful event below. That event also gets the full order amount, the ticket and item
        // counts and the legacy city ids.
        trackSuccessfulWebOrderWithPrice.analytics.applyAll(
            OrderPriceAdjustmentEvent(
                orderNumber,
                orderPriceAdjustment,
                isFirstOrder,
                orderV3.price.currency,
                trackSuccessfulWebOrderWithPrice.adjustEventKeyProvider,
            ),
        )
        trackSuccessfulWebOrderWithPrice.analytics.applyAll(FirstOrderEvent(isFirstOrder))
        trackSuccessfulWebOrderWithPrice.analytics.applyAll(
            OrderSuccessfulEvent(
                orderV3.ticketProducts.size,
                orderV3.items.size,
                fromCity.legacyId,
                toCity.legacyId,
                departureDate,
                arrivalDate,
                orderNumber,
                orderV3.price.currency,
                orderPriceAdjustment,
                orderV3.price.amount,
            ),
        )

        // clean up
        trackSuccessfulWebOrderWithPrice.reservationStore.clearAll()

        // Success is returned only after all three events are sent and the reservation store is
        // cleared.
        return Result.success()
    }

    companion object {
        const val DATA_ORDER_NUMBER = "order_number"
        const val DATA_ORDER_DOWNLOAD_HASH = "order_download_hash"
        const val DATA_IS_FIRST_ORDER = "is_first_order"
    }
}
