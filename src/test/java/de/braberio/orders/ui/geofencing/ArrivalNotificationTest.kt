package de.braberio.orders.ui.geofencing

import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.app.NotificationCompat
import analytics3.ArrivalNotificationData
import app.featureflag.EnableBraze
import app.featureflag.EnableGeofencing
import app.orders.mapper.toOrder
import app.orders.model.Order
import com.google.android.gms.location.Geofence
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.R

/**
 * The arrival notification: the geofence that RegisterGeofencingReceiver registers for a booked trip
 * fires its pending intent (Play services adds the transition), ArrivalNotificationReceiver hands it
 * to ArrivalNotificationWorker, which notifies once per trip and order.
 */
@RunWith(RobolectricTestRunner::class)
class ArrivalNotificationTest : BackendTest() {

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    /** Stores the backend's order, as a found ticket is, and enables geofencing. */
    private fun bookedOrder(): Order = runBlocking {
        val injector = app.appInjector
        val order = injector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.toOrder()
        injector.tabs.localOrderStore.saveOrder(order)
        injector.remoteConfig.values[EnableGeofencing.ENABLE_GEOFENCING.key] = "true"
        order
    }

    /** The geofence's broadcast as the app registers it, with the entered transition Play services adds. */
    private fun geofenceEntered(order: Order): Intent {
        val register = RegisterGeofencingReceiver()
        register.onReceive(app, Intent("none"))
        val trip = order.trips.first()
        val pending = register.addGeofence.createGeofencePendingIntent(
            ArrivalNotificationData(order.orderUid, trip.tripUid, "Berlin ZOB", 52.5, 13.3, 0L, false))
        return Intent(shadowOf(pending).savedIntent)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", ArrayList<ByteArray>())
    }

    /** Sends the broadcast ordered and waits until the receiver's work has finished it. */
    private fun deliver(intent: Intent) {
        var finished = false
        app.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { finished = true }
        }, null, Activity.RESULT_OK, null, null)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (finished) break
            Thread.sleep(25)
        }
        assertTrue("the broadcast was finished", finished)
    }

    private fun shown() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun anEnteredArrivalGeofenceNotifiesOnce() {
        val order = bookedOrder()
        val intent = geofenceEntered(order)

        deliver(intent)

        val notification = shown().single()
        assertEquals(app.getString(R.string.geofencing_notification_title), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        val ticket = Uri.parse(shadowOf(notification.contentIntent).savedIntent.dataString)
        assertEquals(order.orderUid, ticket.getQueryParameter("orderUid"))
        assertEquals(order.trips.first().tripUid, ticket.getQueryParameter("tripUid"))
        assertEquals(setOf(order.trips.first().tripUid + order.orderUid),
            app.appInjector.shell.geofencingPreferences().arrivalPreference.getValue())

        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        deliver(intent)
        assertEquals("the same arrival again", 0, shown().size)
    }

    /** With Braze on, the arrival is a Braze event and no local notification; the broadcast still ends. */
    @Test
    fun withBrazeTheArrivalIsLoggedAndTheBroadcastFinished() {
        val order = bookedOrder()
        app.appInjector.remoteConfig.values[EnableBraze.ENABLE_BRAZE.key] = "true"

        deliver(geofenceEntered(order))

        assertEquals(0, shown().size)
        assertEquals(setOf(order.trips.first().tripUid + order.orderUid),
            app.appInjector.shell.geofencingPreferences().arrivalPreference.getValue())
    }
}
