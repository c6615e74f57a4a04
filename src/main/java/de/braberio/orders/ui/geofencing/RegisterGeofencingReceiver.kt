/*
 * Builds ArrivalNotificationData from a registration broadcast. When location permission is
 * granted, it removes any geofences tied to the pending intent created from that data. Removal
 * completes asynchronously, and the result goes to a MultiTaskHandler that holds the same data and
 * the injected holder. Without permission, the data is built and then dropped.
 */
package de.braberio.orders.ui.geofencing

import android.content.Context
import android.content.Intent

import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.tasks.Task

import analytics3.ArrivalNotificationData

import app.support2.ThreadLocalHolder

import app.location.LocationPermissionChecker

import app.integration.MultiTaskHandler

import app.receiver.base.InjectingBroadcastReceiver

import javax.inject.Inject

class RegisterGeofencingReceiver : InjectingBroadcastReceiver() {

  @Inject
  lateinit var addGeofence: ThreadLocalHolder

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)

    if (intent.action == "ProcessTripImpl.action.ACTION_REGISTER_GEOFENCING_EVENT") {

      val orderUid = intent.getStringExtra("order_uid") ?: return
      val tripUid = intent.getStringExtra("trip_uid") ?: return
      val tripArrivalStationName =
        intent.getStringExtra("trip_arrival_station_name") ?: return
      // Coordinates and expiration are not required. Absent extras become 0.0 and 0L and still go
      // into the data object.
      val tripArrivalStationLatitude =
        intent.getDoubleExtra(
          "trip_arrival_station_latitude",
          0.0
        )
      val tripArrivalStationLongitude =
        intent.getDoubleExtra(
          "trip_arrival_station_longitude",
          0.0
        )
      val expirationTimeInMillis =
        intent.getLongExtra("geofencing_expiration_milli_seconds", 0L)
      val isTransfer = intent.getBooleanExtra("is_transfer", false)
      val arrivalNotificationData = ArrivalNotificationData(
          orderUid,
          tripUid,
          tripArrivalStationName,
          tripArrivalStationLatitude,
          tripArrivalStationLongitude,
          expirationTimeInMillis,
          isTransfer
      )

      // The holder's extra is cast to LocationPermissionChecker, so any other type throws
      // ClassCastException.
      if ((addGeofence.extra as LocationPermissionChecker).hasLocationPermission(true, true)) {
        // The pending intent built from this data decides which geofences removeGeofences clears.
        addGeofence.createGeofencePendingIntent(arrivalNotificationData).let {
          // The geofences of the pending intent are removed on the geofencing client first
          val geofencingApi = addGeofence.state as GeofencingClient
          // The unchecked cast changes only the static type of the returned task. The completion
          // listener runs whether removal succeeds or fails.
          @Suppress("UNCHECKED_CAST")
          (geofencingApi.removeGeofences(it) as Task<Any?>)
            .addOnCompleteListener(MultiTaskHandler(9, addGeofence, arrivalNotificationData))
        }
      }
    }
  }
}
