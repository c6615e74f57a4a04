/*
 * Fetches order 3100000001 through the find-ticket view model's order fetcher against
 * BackendRule's server, with the geofencing flag set to true in the remote config values. It then
 * reads the scheduled alarms from the shadow AlarmManager. The first test expects alarms aimed at
 * both DepartureNotificationReceiver and RegisterGeofencingReceiver. The second grants location
 * permissions, passes the geofencing alarm's own intent to a new RegisterGeofencingReceiver, idles
 * the main looper, and inspects the geofence that the receiver's addGeofence state holds.
 */
package de.braberio.orders.ui.departure

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import app.featureflag.EnableGeofencing
import com.google.android.gms.location.Geofence
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import devicelocation.DeviceGeofencingClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A booking found by its number and hash (the find-ticket screen's fetcher) sets its trip's departure alarm and arrival geofence alarm. */
@RunWith(RobolectricTestRunner::class)
class TripAlarmsTest {

    @get:Rule
    val server = BackendRule()

    @Test
    fun aFetchedOrderSetsItsDepartureAndGeofenceAlarms() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val injector = app.appInjector
        // The flag is set before fetching, because the test expects order processing to add the
        // geofence alarm only with geofencing on.
        injector.remoteConfig.values[EnableGeofencing.ENABLE_GEOFENCING.key] = "true"

        runBlocking { injector.findTicket.findTicketViewModel().orderFetcher.fetchAndProcessOrder("3100000001", "d0c5a1e2") }

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // Unwraps each alarm's PendingIntent to the receiver class of its saved intent. Sorting
        // only makes the failure message stable.
        val receivers = alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.sorted()
        // containsAll lets other alarms be scheduled as well.
        assertTrue(receivers.toString(), receivers.containsAll(listOf(DepartureNotificationReceiver::class.java.name, RegisterGeofencingReceiver::class.java.name)))
    }

    /**
     * The geofence alarm, once it goes off with location permission granted, registers the trip's arrival geofence:
     * RegisterGeofencingReceiver removes the trip's earlier geofences and, once that completes, adds a 5 km circle
     * around the arrival station that fires the arrival notification's broadcast on entering.
     */
    @Test
    fun theGeofenceAlarmRegistersTheTripsArrivalGeofence() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        app.appInjector.remoteConfig.values[EnableGeofencing.ENABLE_GEOFENCING.key] = "true"
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        runBlocking { app.appInjector.findTicket.findTicketViewModel().orderFetcher.fetchAndProcessOrder("3100000001", "d0c5a1e2") }
        // first throws if no alarm targets RegisterGeofencingReceiver.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.first { it.component!!.className == RegisterGeofencingReceiver::class.java.name }

        val receiver = RegisterGeofencingReceiver()
        receiver.onReceive(app, alarm)
        // Idling lets the removal of earlier geofences complete, so the add that follows it runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val tripUid = alarm.getStringExtra("trip_uid")!!
        // The addGeofence state is cast to DeviceGeofencingClient, whose geofences map is keyed by
        // trip uid; getValue throws if nothing was added for this trip.
        val registered = (receiver.addGeofence.state as DeviceGeofencingClient).geofences.getValue(tripUid)
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, registered.geofence.transitionTypes)
        // Only the latitude is compared, against the extra the alarm carried; 0.0 is used only if
        // that extra is absent.
        assertEquals(alarm.getDoubleExtra("trip_arrival_station_latitude", 0.0), registered.geofence.latitude, 1e-9)
        // 5000 metres is the 5 km radius, and a tolerance of 0 demands that exact value.
        assertEquals(5000f, registered.geofence.radius, 0f)
        val fired = shadowOf(registered.intent).savedIntent
        assertEquals(ArrivalNotificationReceiver::class.java.name, fired.component!!.className)
        assertEquals(tripUid, fired.getStringExtra("trip_uid"))
    }
}
