package app.order.notifications

import android.Manifest
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.orders.model.GeofencingConfig
import app.orders.model.Order
import datetime.toInstant
import de.braberio.orders.data.worker.SubscribeNotificationWorker
import geofencing.ProcessTripUseCase
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import util.FileUtils

/**
 * Saves an order and sets up its notification subscription, trip alarms, confirmation PDF and
 * geofence alarms.
 */
class OrderProcessor(
    private val addOrder: AddOrderUseCase,
    private val deleteOrder: DeleteOrderUseCase,
    private val downloadOrderConfirmationPdf: DownloadPdfUseCase,
    private val processTrip: ProcessTripUseCase,
) {

    suspend fun processOrder(
        order: Order?,
        orderNumber: String,
        isOrderUnavailable: Boolean,
        subscribeToOrderUpdates: Boolean,
        downloadOrderPdf: Boolean,
    ) {
        // Trips without passengers are dropped; if none remain, the order is handled like a
        // missing one.
        val copyWithEmptyTrips = order?.let { orderToSync ->
            orderToSync.copy(
                trips = orderToSync.trips.filter { it.passengers.isNotEmpty() },
            )
        }

        when {
            ((isOrderUnavailable || copyWithEmptyTrips == null || copyWithEmptyTrips.trips.isEmpty()) && subscribeToOrderUpdates) -> {
                // Only callers with subscribeToOrderUpdates delete the local copy of a missing or
                // empty order; other callers just stop here.
                deleteOrder.deleteOrder(orderNumber)
                return
            }

            (isOrderUnavailable) -> return
            (copyWithEmptyTrips == null) -> return
            (copyWithEmptyTrips.trips.isEmpty()) -> return
        }

        val orderRef = copyWithEmptyTrips.orderReference
        addOrder.notifications.orderNotificationsStore.run {
            // The reference is stored only when notifications may be posted; preferences hold a
            // set, so a repeated reference adds nothing.
            if (orderRef != null && FileUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                this.brazeUserAlias.addUserAlias("order_$orderRef", "order_$orderRef")
                if (preferences.isSet()) {
                    preferences.set(preferences.get().toMutableSet().apply { add(orderRef) })
                } else {
                    preferences.set(setOf(orderRef))
                }
            }
        }

        // Whole epoch seconds, to compare with each trip's arrival epochSeconds.
        val nowSeconds = System.currentTimeMillis() / 1000
        // Keeps trips with a push channel that have not yet arrived; if none qualify, no
        // subscription work is enqueued.
        val channelIds = copyWithEmptyTrips.trips.filter { it.hasPushChannel && it.arrival.epochSeconds > nowSeconds }.takeIf { it.isNotEmpty() }?.map { it.pushChannelUid!! }
        channelIds?.let {
            addOrder.notifications.orderNotificationsStore.run {
                // Unique per order uid with REPLACE, so a newer call supersedes pending work for
                // the same order; it runs only when connected, retrying from five minutes with
                // exponential backoff.
                scheduler.enqueueUniqueWork(
                    "Subscribe#${copyWithEmptyTrips.orderUid}",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<SubscribeNotificationWorker>()
                        .setInputData(workDataOf("channel_ids" to it.toTypedArray()))
                        .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                        .build(),
                )
            }
        }

        addOrder.tripAlarmScheduler.run {
            val now = Instant.now(clock)
            copyWithEmptyTrips.trips.forEach {
                // Alarms are set only for trips departing strictly after now.
                val tripStartsLaterThanNow = now < it.departure.toInstant()
                if (tripStartsLaterThanNow && it.hasBothStations && it.hasRideAndTransfer) {
                    val tripMetadata = getTripMetadata.load(it)
                    setRtiNotificationAlarm.setRtiNotificationAlarm(
                        copyWithEmptyTrips.orderUid,
                        it.tripUid,
                        it.departure.toInstant(),
                        tripMetadata,
                    )
                }
            }
        }

        // Runs after the subscription and alarms are already scheduled; a failed save skips only
        // the PDF and geofence steps.
        if (!addOrder.repository.saveOrder(copyWithEmptyTrips)) return

        if (downloadOrderPdf) {
            downloadOrderConfirmationPdf.downloadBookingPdf(copyWithEmptyTrips)
        }

        copyWithEmptyTrips.trips.forEach {
            // One config for the trip's arrival stop, plus one for each non-virtual transfer.
            processTrip.scheduleAlarms(
                GeofencingConfig(
                    order = copyWithEmptyTrips.orderUid,
                    trip = it.tripUid,
                    departure = it.departure.epochSeconds,
                    arrival = it.arrival.epochSeconds,
                    arrivalStop = it.arrivalStation.name,
                    lat = it.arrivalStation.coordinates.latitude,
                    lng = it.arrivalStation.coordinates.longitude,
                    isTransfer = false,
                ),
                it.transfers.filter { transfer -> transfer.type != "virtual" }
                    .map { transfer ->
                        GeofencingConfig(
                            order = it.tripUid,
                            trip = copyWithEmptyTrips.orderUid,
                            departure = transfer.departure.epochSeconds,
                            arrival = transfer.arrival.epochSeconds,
                            arrivalStop = transfer.station.name,
                            lat = transfer.station.coordinates.latitude,
                            lng = transfer.station.coordinates.longitude,
                            isTransfer = true,
                        )
                    },
            )
        }
    }
}
