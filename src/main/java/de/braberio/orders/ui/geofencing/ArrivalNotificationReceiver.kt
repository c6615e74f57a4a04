/*
 * Handles geofence broadcasts. It confirms the action and a valid geofencing event and keeps only
 * enter transitions. It then reads the order, trip and arrival station from the intent and runs
 * ArrivalNotificationWorker on the injected scope and IO dispatcher. The worker gets this
 * receiver, the trip data and the pending result.
 */
package de.braberio.orders.ui.geofencing

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import braze.BrazeEventLogger

import app.dispatch9.TaggedWrapper

import android.content.Context
import android.content.Intent

import app.consent.flow2.ConsentRunner

import app.support2.ServiceHolder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import notification.NotificationHelper

import app.receiver.base.InjectingBroadcastReceiver

import app.dispatch7.MultiplexHandler

import app.support2.ArrivalNotificationWorker

import braze.BrazeConfigurationHolder

import javax.inject.Inject

class ArrivalNotificationReceiver : InjectingBroadcastReceiver() {

  @Inject
  lateinit var arrivalNotifier: NotificationHelper

  @Inject
  lateinit var analytics: ConsentRunner

  @Inject
  lateinit var geofenceEventMapper: TaggedWrapper

  @Inject
  lateinit var locationProvider: MultiplexHandler

  @Inject
  lateinit var geofenceClient: ServiceHolder

  @Inject
  lateinit var ioDispatcher: CoroutineDispatcher

  @Inject
  lateinit var appCoroutineScope: CoroutineScope

  @Inject
  lateinit var tripRepository: BrazeConfigurationHolder

  @Inject
  lateinit var orderRepository: BrazeEventLogger

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)

    if (intent.action == "AddGeofence.action.ACTION_ADD_GEOFENCING_EVENT") {

      val geofenceEvent = GeofencingEvent.fromIntent(intent)

      // fromIntent can return null for an intent without geofencing data, and hasError marks a
      // failed event. Either case stops handling before any extra is read.
      if (geofenceEvent == null || geofenceEvent.hasError()) return

      // Only an entered geofence triggers the arrival notification
      if (geofenceEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER)
      {
        // Each of the three string extras is required, and a missing one ends handling silently.
        // is_transfer falls back to false when it is absent.
        val orderUid = intent.getStringExtra("order_uid") ?: return
        val tripUid = intent.getStringExtra("trip_uid") ?: return
        val tripArrivalStationName =
          intent.getStringExtra("trip_arrival_station_name")
            ?: return
        val isTransfer = intent.getBooleanExtra("is_transfer", false)

        // goAsync is called only after every check passes. It keeps the broadcast alive while the
        // worker runs in the background, and the worker receives pendingResult to finish it.
        val pendingResult = goAsync()
        appCoroutineScope.launch(
          ioDispatcher,
          block = {
            ArrivalNotificationWorker(
              this@ArrivalNotificationReceiver,
              tripUid,
              orderUid,
              isTransfer,
              tripArrivalStationName,
              pendingResult
            ).run()
          }
        )
      }
    }
  }
}
