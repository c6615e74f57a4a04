/*
 * Turns one order into notification and alarm side effects, or unsubscribes it when it cannot be
 * tracked. processOrder drops passenger-less trips and then, in order, registers the order
 * reference, enqueues a subscribe worker, sets RTI alarms, saves the order, optionally downloads
 * its PDF and schedules geofencing alarms. The last two steps run only after a successful save.
 */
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
import app.support2.TripAlarmScheduler
import datetime.toInstant
import de.braberio.orders.data.worker.SubscribeNotificationWorker
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import permission.hasPermission

class OrderProcessor(
    private val addOrder: OrderNotificationsSetup,
    private val deleteOrder: OrderUnsubscriber,
    private val downloadOrderConfirmationPdf: DownloadPdfUseCase,
    private val processTrip: TripAlarmScheduler,
) {

    suspend fun processOrder(
        order: Order?,
        orderNumber: String,
        isOrderUnavailable: Boolean,
        subscribeToOrderUpdates: Boolean,
        downloadOrderPdf: Boolean,
    ) {
        // Keeps trips with at least one passenger; e.g. three trips with one empty leave two, and
        // if none remain the order counts as empty.
        val copyWithEmptyTrips = order?.let { orderToSync ->
            orderToSync.copy(
                trips = orderToSync.trips.filter { it.passengers.isNotEmpty() },
            )
        }

        when {
            ((isOrderUnavailable || copyWithEmptyTrips == null || copyWithEmptyTrips.trips.isEmpty()) && subscribeToOrderUpdates) -> {
                // Reached when the order is unavailable, null or without trips and subscribing was
                // requested; otherwise those cases return below with no effect.
                deleteOrder.unsubscribeOrder(orderNumber)
                return
            }

            (isOrderUnavailable) -> return
            (copyWithEmptyTrips == null) -> return
            (copyWithEmptyTrips.trips.isEmpty()) -> return
        }

        val orderRef = copyWithEmptyTrips.orderReference
        addOrder.subscribeOrderNotifications.orderNotificationsStore.run {
            // Needs an order reference and the POST_NOTIFICATIONS permission; if either is missing
            // only this block is skipped.
            if (orderRef != null && context.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                cache.addBrazeUserAlias.addUserAlias("order_$orderRef", "order_$orderRef")
                // Adds the reference to the stored set, or starts a one-element set; a duplicate
                // leaves the set unchanged.
                if (preferences.isSet()) {
                    @Suppress("UNCHECKED_CAST")
                    preferences.set((preferences.get() as Set<String>).toMutableSet().apply { add(orderRef) })
                } else {
                    preferences.set(setOf(orderRef))
                }
            }
        }

        val nowSeconds = System.currentTimeMillis() / 1000
        // Push channel ids of trips not yet arrived; pushChannelUid must be non-null when
        // hasPushChannel is true, and with no match the list is null so nothing is enqueued.
        val channelIds = copyWithEmptyTrips.trips.filter { it.hasPushChannel && it.arrival.epochSecond > nowSeconds }.takeIf { it.isNotEmpty() }?.map { it.pushChannelUid!! }
        channelIds?.let {
            addOrder.subscribeOrderNotifications.orderNotificationsStore.run {
                // Unique per orderUid with REPLACE, so reprocessing replaces a pending job; it
                // waits for network and retries with exponential backoff from five minutes.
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

        addOrder.scheduleRtiNotification.run {
            val now = Instant.now(clock)
            copyWithEmptyTrips.trips.forEach {
                val tripStartsLaterThanNow = now < it.departure.toInstant()
                // Only trips departing after now with both station ids and ride ids get an alarm.
                if (tripStartsLaterThanNow && it.hasStationIds && it.hasRideUuids) {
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

        // The subscription and alarm steps above have already run when a failed save stops here.
        if (!addOrder.localOrderStore.saveOrder(copyWithEmptyTrips)) return

        if (downloadOrderPdf) {
            downloadOrderConfirmationPdf.downloadBookingPdf(copyWithEmptyTrips)
        }

        copyWithEmptyTrips.trips.forEach {
            // One config for the arrival station plus one per non-virtual transfer; e.g. one
            // virtual and one other transfer yield one transfer config.
            processTrip.scheduleAlarms(
                GeofencingConfig(
                    orderUid = copyWithEmptyTrips.orderUid,
                    tripUid = it.tripUid,
                    departureEpochSec = it.departure.epochSecond,
                    arrivalEpochSec = it.arrival.epochSecond,
                    arrivalStationName = it.arrivalStation.name,
                    arrivalStationLatitude = it.arrivalStation.coordinates.latitude,
                    arrivalStationLongitude = it.arrivalStation.coordinates.longitude,
                    isTransfer = false,
                ),
                ArrayList(it.transfers.filter { transfer -> transfer.type != "virtual" }
                    .map { transfer ->
                        GeofencingConfig(
                            orderUid = copyWithEmptyTrips.orderUid,
                            tripUid = it.tripUid,
                            departureEpochSec = transfer.departure.epochSecond,
                            arrivalEpochSec = transfer.arrival.epochSecond,
                            arrivalStationName = transfer.station.name,
                            arrivalStationLatitude = transfer.station.coordinates.latitude,
                            arrivalStationLongitude = transfer.station.coordinates.longitude,
                            isTransfer = true,
                        )
                    }),
            )
        }
    }
}
