/*
 * Drives FusionPushService with the intents Firebase messaging delivers, and
 * NotificationClickReceiver with tap intents. Each test then checks what results: notifications
 * and channels in the shadow NotificationManager, the next started activity, or the backend
 * records that BackendTest provides. Before each test, a WorkManagerImpl built from the app's
 * configuration is installed and the active network gets internet and validated capabilities.
 * After each test, that WorkManager is removed again. Work outcomes are polled by tag between
 * main-looper idles, because the workers finish off the test thread.
 */
package de.braberio.notification.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.resource.ids.StringResources
import com.google.firebase.messaging.FirebaseMessagingService
import de.braberio.activity.MainActivity
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import de.braberio.notification.data.worker.ConfirmNotificationWorker
import de.braberio.notification.data.worker.RegisterNotificationWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The push service as FCM starts it (injected through the app's graph): a trip-info push is shown as
 * a notification, a new token is registered at the backend; a tapped push's click receiver opens its
 * link and confirms the push.
 */
@RunWith(RobolectricTestRunner::class)
class FusionPushServiceTest : BackendTest() {

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    @Before
    fun ownWorkManager() {
        // Builds WorkManagerImpl from the app's configuration so workers come from the app's
        // factory, and makes it the instance WorkManager.getInstance returns.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches both capabilities to the network the shadow ConnectivityManager reports as
        // active, so any network constraint on the enqueued work sees a validated internet
        // connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun dropWorkManager() {
        // Clearing the delegate keeps the next test from reusing an instance bound to this test's
        // application.
        WorkManagerImpl.setDelegate(null)
    }

    private fun startService(intent: Intent) {
        // create followed by startCommand runs onStartCommand with the given intent, as the system
        // would when it starts the service.
        Robolectric.buildService(FusionPushService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Idles the main looper and checks up to 600 times, 25 ms apart (about 15 s), until the single
     * WorkInfo under the tag has finished. It returns the last one seen, which is null if none or
     * more than one was queued, so a timeout shows up as a wrong state.
     */
    private fun finishedWork(tag: String): WorkInfo? {
        var info: WorkInfo? = null
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            info = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().singleOrNull()
            if (info != null && info.state.isFinished) break
            Thread.sleep(25)
        }
        return info
    }

    @Test
    fun aTripInfoPushIsShown() {
        // A trip-info push with no acc_channel extra; the notification title is expected to be the
        // a4stitle value.
        startService(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply {
            putExtra("a4stitle", "Your bus is on its way")
            putExtra("a4scontent", "Departure from Berlin ZOB at 10:15")
            putExtra("push_uid", "push-1")
            putExtra("show_if_app_open", "true")
        })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
        assertEquals(listOf("Your bus is on its way"), shown.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
        // The notification helper made the app's three channels, named from their headers, at default importance.
        assertEquals(mapOf(
            "trip_info" to (app.getString(StringResources.trip_updates_notification_header) to NotificationManager.IMPORTANCE_DEFAULT),
            "marketing_promotions" to (app.getString(StringResources.marketing_notification_header) to NotificationManager.IMPORTANCE_DEFAULT),
            "features_functional" to (app.getString(StringResources.features_and_functional_notification_header) to NotificationManager.IMPORTANCE_DEFAULT),
        ), manager.notificationChannels.associate { it.id to (it.name.toString() to it.importance) })
    }

    @Test
    fun aDelayPushWithoutLinkIsShown() {
        // A delays-channel push with a sysid and no link or push_uid must still produce exactly
        // one notification.
        startService(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).apply {
            putExtra("acc_channel", "delays")
            putExtra("a4stitle", "Your bus is late")
            putExtra("a4scontent", "Departure from Berlin ZOB at 10:40")
            putExtra("a4ssysid", "trip-1")
        })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(listOf("Your bus is late"), shadowOf(manager).allNotifications.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
    }

    @Test
    fun aNewTokenIsRegistered() {
        // WorkManager tags each request with its worker's class name, which is the tag
        // finishedWork searches for. Success alone is not enough: the token must also reach the
        // backend.
        startService(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"))
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork(RegisterNotificationWorker::class.java.name)?.state)
        assertTrue("token-1" in backend.registeredPushTokens)
    }

    @Test
    fun aClickedPushIsConfirmed() {
        // The receiver is called directly rather than through a broadcast, so the activity start
        // and the enqueued work exist as soon as it returns.
        NotificationClickReceiver().onReceive(app, Intent(app, NotificationClickReceiver::class.java).apply {
            putExtra("type", "deeplink")
            putExtra("url", "https://example.org/search")
            putExtra("push_uid", "push-2")
        })
        // A deeplink tap starts RedirectActivity, named by class name here, and separately
        // confirms push-2 through ConfirmNotificationWorker.
        assertEquals("de.braberio.deeplink.ui.RedirectActivity", shadowOf(app).nextStartedActivity.component?.className)
        assertEquals(WorkInfo.State.SUCCEEDED, finishedWork(ConfirmNotificationWorker::class.java.name)?.state)
        assertTrue("push-2" in backend.confirmedPushIds)
    }

    @Test
    fun aClickedDialogPushOpensTheMainScreenWithItsMessage() {
        NotificationClickReceiver().onReceive(app, Intent(app, NotificationClickReceiver::class.java).apply {
            putExtra("type", "dialog")
            putExtra("title", "Timetable change")
        })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // A dialog tap carries its extras to MainActivity inside the notification_bundle extra.
        assertEquals("Timetable change", started.getBundleExtra("notification_bundle")?.getString("title"))
    }
}
