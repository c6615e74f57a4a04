package de.braberio.orders.ui.departure

import android.app.AlarmManager
import android.content.Context
import app.featureflag.EnableGeofencing
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import kotlinx.coroutines.runBlocking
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
        injector.remoteConfig.values[EnableGeofencing.ENABLE_GEOFENCING.key] = "true"

        runBlocking { injector.findTicket.findTicketViewModel().orderFetcher.fetchAndProcessOrder("3100000001", "d0c5a1e2") }

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val receivers = alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.sorted()
        assertTrue(receivers.toString(), receivers.containsAll(listOf(DepartureNotificationReceiver::class.java.name, RegisterGeofencingReceiver::class.java.name)))
    }
}
