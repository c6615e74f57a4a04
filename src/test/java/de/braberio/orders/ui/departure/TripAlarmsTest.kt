package de.braberio.orders.ui.departure

import android.app.AlarmManager
import android.content.Context
import app.featureflag.EnableGeofencing
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A booked order that the app fetches and keeps sets its trip's departure alarm and arrival geofence alarm. */
@RunWith(RobolectricTestRunner::class)
class TripAlarmsTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun aFetchedOrderSetsItsDepartureAndGeofenceAlarms() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val injector = app.appInjector
        injector.remoteConfig.values[EnableGeofencing.ENABLE_GEOFENCING.key] = "true"
        val order = injector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order

        runBlocking { injector.findTicket.findTicketViewModel().orderFetcher.fetchAndProcessOrder("3100000001", "d0c5a1e2") }

        val stored = runBlocking { injector.tabs.localOrderStore.getOrderById(order.orderUid) }
        println("STORED " + (stored != null) + " " + stored?.trips?.map { listOf(it.tripUid, it.passengers.size, it.departure, it.arrival, it.transfers.size) })
        println("SHOULD " + runBlocking { injector.tabs.localOrderStore.shouldNotify(stored!!.trips.first().tripUid, order.orderUid) })
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val receivers = alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.sorted()
        println("ALARMS " + receivers + " " + alarms.map { shadowOf(it.operation).savedIntent.extras })
        assertEquals(listOf(DepartureNotificationReceiver::class.java.name, RegisterGeofencingReceiver::class.java.name), receivers)
    }
}
