/*
 * Decides, while an arrival geofence broadcast is handled, whether to show the arrival
 * notification for one trip and order, and finishes the broadcast afterwards. run first checks the
 * geofencing feature flag and a stored set of already-notified keys, then asks the arrival check.
 * On a positive answer it adds the key to that set, then either logs an event or hands an
 * ArrivalNotificationBuilder to the notifier. The stored set keeps a notification from being shown
 * twice for the same trip, order and transfer flag.
 */
package app.support2

import android.content.BroadcastReceiver
import app.featureflag.EnableGeofencing
import geofencing.GeofencingNotificationsStore
import app.notifications.NotificationType as ArrivalNotificationType
import app.settings.ConfigValue
import app.provider.ProviderHolder
import app.ui.state.NoOpTracker
import de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver

class ArrivalNotificationWorker(private val receiver: ArrivalNotificationReceiver,
                                private val tripUid: String,
                                private val orderUid: String,
                                private val transfer:Boolean,
                                private val stationName: String,
                                private val pendingResult: BroadcastReceiver.PendingResult) {


    suspend fun run() {
        var showNotification = if ((receiver.geofenceEventMapper.target as GeofencingNotificationsStore).featureFlags.isEnabled(EnableGeofencing.ENABLE_GEOFENCING)) {
            // The key is the trip uid, then the order uid, then the word transfer for transfers.
            // For example, trip "t1", order "o9" and transfer true give "t1o9transfer", so an
            // arrival and a transfer are remembered separately.
            val triggerTimeKey =
                StringBuilder().append(tripUid).append(orderUid).also { builder -> if(transfer) builder.append("transfer") }.toString()
            // With no stored set, or a set lacking this key, the arrival check decides; a key
            // already in the set suppresses the notification.
            if (!(receiver.geofenceEventMapper.target as GeofencingNotificationsStore).arrivalPreference.hasValue() || !(receiver.geofenceEventMapper.target as GeofencingNotificationsStore).arrivalPreference.getValue().contains(triggerTimeKey)) {
                (receiver.geofenceEventMapper.target as GeofencingNotificationsStore).arrivalCheck.delegate.shouldNotify(tripUid, orderUid)
            }
            else {
                false
            }
        } else {
            false
        }

        if (showNotification) {

            /**
             * When UI notification is triggered it is important to store the order and trip id so we don't retrigger the
             * notification again.
             */
            val key = StringBuilder()
                .also {  builder ->
                    builder.append(tripUid)
                    builder.append(orderUid)
                    if(transfer)  builder.append("transfer") }
                .toString()
            val preferencesHelper: ConfigValue? = (receiver.locationProvider.delegate as GeofencingNotificationsStore).arrivalPreference
            // The stored set is copied into a mutable set before adding, so a new set is written
            // back; with nothing stored yet, a one-key set is written. The !! throws if the
            // preference is null.
            if (preferencesHelper!!.hasValue()) {
                @Suppress("UNCHECKED_CAST")
                val triggeredArrivals = (preferencesHelper.get() as Set<String>).toMutableSet()
                triggeredArrivals.add(key)
                preferencesHelper.set(triggeredArrivals)
            } else {
                preferencesHelper.set(setOf(key))
            }
            // Tracking braze event
            if (receiver.tripRepository.brazeConfigurationProvider.isEnabled()) {
                if (transfer) {
                    receiver.orderRepository.logEvent(
                        "trip_transfer_arrival_notification",
                        mapOf(
                            "order_uid" to orderUid,
                            "trip_uid" to tripUid,
                            "station_name" to stationName,
                            "notification_type" to  ArrivalNotificationType.ARRIVAL_NOTIFICATION_FOR_TRANSFER.key)
                    )
                } else {
                    receiver.orderRepository.logEvent(
                        "trip_destination_arrival_notification",
                        mapOf(
                            "order_uid" to orderUid,
                            "trip_uid" to tripUid,
                            "station_name" to stationName,
                            "notification_type" to ArrivalNotificationType.ARRIVAL_NOTIFICATION_FOR_ARRIVAL.key)
                    )
                }
                pendingResult.finish()
                return
            }
        } else {
            // Each return from run finishes the pending result, so the system can release the
            // broadcast that was kept alive for this work.
            pendingResult.finish()
            return
        }

        val builder = ArrivalNotificationBuilder(NoOpTracker(23), receiver.geofenceClient.source.deepLinkBuilderProvider.get(), tripUid, orderUid, stationName, transfer)
        receiver.arrivalNotifier.show(builder)
        receiver.analytics.track(
            ProviderHolder(24)
        )
        pendingResult.finish()
    }
}
