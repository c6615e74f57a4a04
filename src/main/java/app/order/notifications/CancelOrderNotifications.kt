/*
 * Stops everything tied to one order's notifications, in three independent steps. If the order
 * reference is in the stored set of subscribed orders, it registers a user alias built from the
 * device id (when one is set) and writes back the set without that reference. If push-channel
 * trips qualify, it enqueues a network-bound background job carrying their channel ids. Then, for
 * every trip, it cancels two system notifications and the trip's alarm.
 */
package app.order.notifications

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.orders.model.Order
import app.orders.sync.ServiceContainer
import app.ui.state.NoOpTracker
import de.braberio.orders.data.worker.UnsubscribeNotificationWorker
import java.util.concurrent.TimeUnit

class CancelOrderNotifications(private val orderNotificationsStore: ServiceContainer) {
    fun unsubscribe(order: Order) {
        val store = orderNotificationsStore
        val orderId = order.orderReference
        if (orderId != null) {
            val subscribedOrders = store.preferences
            // The reference must already be in the stored set, so an order that was never
            // subscribed skips both the alias call and the set update.
            if (subscribedOrders.isSet() && (subscribedOrders.get() as Set<*>).contains(orderId)) {
                val brazeAliases = store.config
                val installationId = brazeAliases.brazeUserDeviceIdPreference
                if (installationId.isSet()) {
                    brazeAliases.addBrazeUserAlias.addUserAlias("invalid_" + installationId.get(), "order_$orderId")
                }
                if (subscribedOrders.isSet()) {
                    @Suppress("UNCHECKED_CAST")
                    val remainingOrders = (subscribedOrders.get() as Set<String>).toMutableSet()
                    remainingOrders.remove(orderId)
                    subscribedOrders.set(remainingOrders)
                }
            }
        }

        // Push channels are only left when at least one real time trip has a departure set
        val rtiTrips = order.trips
            .filter { it.hasPushChannel }
            .takeIf { trips -> trips.any { it.departure.epochSecond > 0L } }
        val orderUid = order.orderUid
        if (rtiTrips != null) {
            val channelIds = rtiTrips.map { it.pushChannelUid!! }
            val inputData = Data.Builder()
                .putStringArray("channel_ids", channelIds.toTypedArray())
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequest.Builder(UnsubscribeNotificationWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                .build()
            // The job name is unique per order uid, and REPLACE makes a newer request supersede a
            // pending one for the same order.
            store.scheduler.enqueueUniqueWork("Unsubscribe#$orderUid", ExistingWorkPolicy.REPLACE, request)
        }

        for (trip in order.trips) {
            val notificationId = NoOpTracker(23).getNotificationId(trip.tripUid, orderUid)
            val notificationManager = store.notifier.systemManager
            notificationManager.cancel(notificationId)
            val rtiNotification = OrderTripMapper().map(trip)
            // The second notification id is the hash code of the string
            // "rti:<orderUid>:<tripUid>".
            notificationManager.cancel("rti:$orderUid:${trip.tripUid}".hashCode())
            store.analytics.cancelAlarm(orderUid, trip.tripUid, rtiNotification)
        }
    }
}
