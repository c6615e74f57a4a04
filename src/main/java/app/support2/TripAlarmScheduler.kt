/*
 * Schedules wake-up alarms for a trip: geofence-registration broadcasts for the main arrival
 * station and each transfer, plus one departure-notification broadcast. scheduleAlarms picks each
 * time in epoch seconds and hands it to a helper that builds a per-trip PendingIntent and converts
 * to milliseconds for AlarmManager. A remote flag decides whether geofence alarms are set or
 * cancelled, and a checker gates the departure alarm.
 */
package app.support2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import app.featureflag.EnableGeofencing
import geofence.GeofenceChecker
import location.GeofencingNotificationsStoreHolder
import analytics3.ArrivalNotificationData
import analytics3.DepartureNotificationData
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import app.orders.model.GeofencingConfig
import remoteconfig.RemoteConfig2 as RemoteConfig
import java.util.concurrent.TimeUnit

class TripAlarmScheduler(
    private val context: Context,
    private val store: GeofencingNotificationsStoreHolder,
    private val featureToggles: RemoteConfig,
    private val geofenceChecker: GeofenceChecker,
) {
    suspend fun scheduleAlarms(
        mainConfig: GeofencingConfig,
        configs: ArrayList<GeofencingConfig>,
    ) {
        val currentTime = Instant.now().epochSecond
        val arrivalNotificationTimeBefore =
            TimeUnit.HOURS.toSeconds(1)
        val departureNotificationTimeBefore =
            TimeUnit.HOURS.toSeconds(4)
        val departureStationNotificationTimeAfter =
            TimeUnit.MINUTES.toSeconds(1)

        // When the main arrival is still ahead, stored geofencing notifications are cleared before
        // any alarm is set.
        if (mainConfig.arrivalEpochSec > currentTime) {
            store.geofencingNotificationsStore.dao.clear()
        }

        val arrivalNotificationTime =
            mainConfig.arrivalEpochSec - arrivalNotificationTimeBefore
        val departureNotificationTimeStart = mainConfig.departureEpochSec
        val departureNotificationTimeEnd =
            mainConfig.departureEpochSec - departureNotificationTimeBefore

        // One hour before arrival, but never before departure: departure 10:00 and arrival 14:00
        // give 13:00, while arrival 10:30 gives 9:30, raised to 10:00.
        val arrivalTime = maxOf(departureNotificationTimeStart, arrivalNotificationTime)

        // Transfers are handled only when this main time is ahead; otherwise no geofence alarm is
        // set or cancelled.
        if (arrivalTime > currentTime) {
            // Read once so the main fence and every transfer see the same flag value.
            val isEnableGeofencing =
                featureToggles.isEnabled(EnableGeofencing.ENABLE_GEOFENCING)
            scheduleGeofence(
                arrivalTime,
                toFenceInfo(mainConfig, currentTime),
                isEnableGeofencing
            )
            configs.forEach { config ->
                if (config.arrivalEpochSec > currentTime) {
                    store.geofencingNotificationsStore.dao.clear()
                }

                // Transfer fences are floored at the main trip's departure, not their own.
                val arrivalTransferTime = maxOf(
                    departureNotificationTimeStart,
                    config.arrivalEpochSec - arrivalNotificationTimeBefore
                )
                scheduleGeofence(
                    arrivalTransferTime,
                    toFenceInfo(config, currentTime),
                    isEnableGeofencing
                )
            }
        }

        if (geofenceChecker.check(mainConfig.orderUid, mainConfig.tripUid)) {
            // With departure 18:00: at 13:00 the alarm is set for 14:00; at 15:00 it fires now,
            // since 15:00 is before 17:00; at 17:30 none is set.
            if (departureNotificationTimeEnd >= currentTime) {
                scheduleDepartureAlarm(
                    departureNotificationTimeEnd,
                    DepartureNotificationData(mainConfig.orderUid, mainConfig.tripUid)
                )
            } else if (currentTime < mainConfig.departureEpochSec - arrivalNotificationTimeBefore) {
                scheduleDepartureAlarm(
                    currentTime,
                    DepartureNotificationData(mainConfig.orderUid, mainConfig.tripUid)
                )
            }
        }
    }


    private fun scheduleDepartureAlarm(
        alarmTime: Long,
        data: DepartureNotificationData,
    ) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val receiver = DepartureNotificationReceiver::class.java
        val intent = Intent(context, receiver)
        val id = data.tripUid
        val idUri = "tripUid://$id"
        // The trip URI takes part in Intent matching, so each trip gets its own PendingIntent
        // despite the fixed request code, and a repeat call for a trip replaces its earlier alarm.
        val trip = Uri.parse(idUri)
        intent.putExtra("order_uid", data.orderUid)
        intent.putExtra("trip_uid", data.tripUid)
        intent.data = trip
        intent.action = "ProcessTripImpl.action.ACTION_REGISTER_DEPARTURE_NOTIFICATION_EVENT"
        val pendingIntent = PendingIntent.getBroadcast(
            context, 2355, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.set(
            AlarmManager.RTC_WAKEUP, alarmTime * 1000, pendingIntent
        )
    }

    private fun scheduleGeofence(
        arrivalTime: Long,
        data: ArrivalNotificationData,
        enableGeofencing: Boolean,
    ) {
        val geofencingAction = "ProcessTripImpl.action.ACTION_REGISTER_GEOFENCING_EVENT"
        val receiver = RegisterGeofencingReceiver::class.java
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, receiver)
        val id = data.tripUid
        // The suffix keeps a transfer alarm apart from a main alarm sharing its trip id; otherwise
        // the later call would replace the earlier.
        val idUri = if (data.isTransfer) "tripUid://$id:transfer" else "tripUid://$id"
        val trip = Uri.parse(idUri)
        intent.putExtra("order_uid", data.orderUid)
        intent.putExtra("trip_uid", data.tripUid)
        intent.putExtra("trip_arrival_station_name", data.arrivalStationName)
        intent.putExtra("trip_arrival_station_latitude", data.arrivalStationLatitude)
        intent.putExtra("trip_arrival_station_longitude", data.arrivalStationLongitude)
        intent.putExtra("geofencing_expiration_milli_seconds", data.expirationTimeInMillis)
        intent.putExtra("is_transfer", data.isTransfer)
        intent.data = trip
        intent.action = geofencingAction
        // An identical component, action and URI make this match the earlier call's PendingIntent,
        // which is what lets cancel remove that alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 2354, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (enableGeofencing) {
            alarmManager.set(
                AlarmManager.RTC_WAKEUP, arrivalTime * 1000, pendingIntent
            )
        } else {
            alarmManager.cancel(pendingIntent)
        }
    }

    companion object {
        private fun toFenceInfo(
            arrivalNotificationData: GeofencingConfig,
            currentTime: Long,
        ): ArrivalNotificationData {
            // Expiration counts from now: seconds to arrival plus two hours, in milliseconds;
            // arrival in 10800 s gives (10800 + 7200) * 1000 = 18,000,000 ms.
            val timeLeft = arrivalNotificationData.arrivalEpochSec - currentTime
            val expirationTime = Duration.ofHours(2)
            return ArrivalNotificationData(
                orderUid = arrivalNotificationData.orderUid,
                tripUid = arrivalNotificationData.tripUid,
                arrivalStationName = arrivalNotificationData.arrivalStationName,
                arrivalStationLatitude = arrivalNotificationData.arrivalStationLatitude,
                arrivalStationLongitude = arrivalNotificationData.arrivalStationLongitude,
                expirationTimeInMillis = (timeLeft + expirationTime.seconds) * 1000,
                isTransfer = arrivalNotificationData.isTransfer
            )
        }
    }
}
