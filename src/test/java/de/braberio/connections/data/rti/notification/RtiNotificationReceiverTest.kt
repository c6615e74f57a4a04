package de.braberio.connections.data.rti.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.model2.DateTime
import app.order.notifications.OrderTripMapper
import app.orders.mapper.toOrder
import app.orders.sync.OrderRepository
import datetime.toInstant
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import resources.R
import java.time.LocalDate
import java.time.ZoneId

/**
 * The real-time alarm of a booked trip that is still ahead: the alarm starts the receiver, which starts the status work,
 * which reads the ride's live data and status from the backend and notifies that the trip can be
 * followed.
 */
@RunWith(RobolectricTestRunner::class)
class RtiNotificationReceiverTest : BackendTest() {

    /** WorkManager is one per process: this test's application gets its own, and leaves none behind. */
    @Before
    fun ownWorkManager() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
    }

    @After
    fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aTrackedTripAheadIsNotified() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val injector = app.appInjector
        // The work waits for a validated network, as the device has one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The backend's ride runs today and has not left yet; the booked trip is tomorrow.
        val berlin = ZoneId.of("Europe/Berlin")
        backend.now = { LocalDate.now(berlin).atTime(6, 0).atZone(berlin).toInstant() }
        val order = injector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.toOrder()
        val booked = order.trips.single()
        val trip = booked.copy(departure = DateTime(System.currentTimeMillis() / 1000 + 86_400, booked.departure.timeZone))
        OrderRepository(injector.database.orderDao, injector.network.serializer).saveOrder(order.copy(trips = listOf(trip)))
        val metadata = OrderTripMapper().map(trip)
        val leg = metadata.legs.single()

        // The alarm that the booked trip sets, half an hour before it departs, starts the receiver.
        val alarms = injector.rti.tripAlarms
        alarms.setRtiNotificationAlarm.setRtiNotificationAlarm(order.orderUid, trip.tripUid, trip.departure.toInstant(), alarms.getTripMetadata.load(trip))
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals((trip.departure.epochSecond - 1_800) * 1000, alarm.triggerAtTime)
        alarm.operation!!.send()

        val work = "rti_status_work_rtinotification://ride/${leg.rideUuid}/from/${leg.fromStationUuid}/to/${leg.toStationUuid}"
        var info: WorkInfo? = null
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get().singleOrNull()
            if (info != null && info.state.isFinished) break
            Thread.sleep(25)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info?.state)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf(app.getString(R.string.rti_notification_title)),
            shown.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
    }
}
