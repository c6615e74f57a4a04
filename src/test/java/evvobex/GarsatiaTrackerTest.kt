/*
 * Builds a tracker over a preferences file that holds the consent flag, calls its tracking
 * methods, and checks the events that the SDK's shared instance records. Only the second test
 * writes the flag, as refused; the others leave it unset and expect tracking to run. The refresh
 * test follows the work that the refresher enqueues: it reads the stored work spec from
 * WorkManager's database and checks its network constraint. It then runs the worker directly
 * through the app's worker factory with the stored input and looks for the uploaded fingerprint.
 */
package evvobex

import android.app.Application
import android.content.Context
import app.di2.GarsatiaConsentPreference
import app.key2.PublishableKey
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.network.GarsatiaApi
import de.braberio.testing.AppWorkers
import garsatia.GarsatiaConsentRequest
import garsatia.GarsatiaSessionRefresher
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cart changes reach the fraud-prevention SDK only while the user has not refused Garsatia. */
@RunWith(RobolectricTestRunner::class)
class GarsatiaTrackerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val prefs = application.getSharedPreferences("garsatia", Context.MODE_PRIVATE)

    /**
     * Each test builds its own tracker after writing any consent value it needs.
     */
    private fun tracker() = GarsatiaTracker(
        application,
        PublishableKey("publishable-key"),
        GarsatiaConsentRequest(GarsatiaConsentPreference(prefs, "garsatia_consent")),
    )

    @Test
    fun cartChangesAreTrackedWhenConsentIsNotRefused() {
        val tracker = tracker()
        tracker.trackAddToCart("customer-1", "ride-42")
        tracker.trackRemoveFromCart("customer-1", "ride-42")

        assertTrue(tracker.isActive)
        val events = GarsatiaSDK.getSharedInstance()!!.events
        // Events are recorded as type, customer, product and a count of 1, joined by colons.
        assertTrue(events.contains("add_to_cart:customer-1:ride-42:1"))
        assertTrue(events.contains("remove_from_cart:customer-1:ride-42:1"))
    }

    @Test
    fun nothingIsTrackedAfterConsentWasRefused() {
        prefs.edit().putBoolean("garsatia_consent", false).commit()
        val tracker = tracker()
        tracker.trackAddToCart("customer-2", "ride-7")

        assertFalse(tracker.isActive)
        // The shared instance may not exist when tracking never started, hence the safe call and
        // orEmpty.
        assertFalse(GarsatiaSDK.getSharedInstance()?.events.orEmpty().any { it.contains("ride-7") })
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theSessionRefreshBeforeAPaymentTakesAFingerprintAndUploadsIt() {
        // Clears the WorkManager left from an earlier test, so the refresher enqueues into one
        // built for this application.
        AppWorkers.forgetWorkManager()
        val tracker = tracker()
        // What the Swish payment runs before it creates the payment.
        GarsatiaSessionRefresher(tracker).execute()

        val sdk = GarsatiaSDK.getSharedInstance()!!
        assertTrue(sdk.events.contains("fingerprint:${sdk.customerId}"))
        // The upload waits for a connected network, which Robolectric never reports: it is run here as
        // WorkManager runs it, with the input it was enqueued with.
        val workManager = WorkManager.getInstance(application) as WorkManagerImpl
        val upload = workManager.getWorkInfosForUniqueWork("GarsatiaSendFingerprint").get().single()
        // The work database is read on a separate thread because Room rejects queries on the main
        // thread by default.
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            workManager.workDatabase.workSpecDao().getWorkSpec(upload.id.toString())!!
        }).get()
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)
        val factory = (application as Configuration.Provider).workManagerConfiguration.workerFactory
        assertEquals(ListenableWorker.Result.success(),
            AppWorkers.run(application, factory, Class.forName(spec.workerClassName) as Class<out ListenableWorker>, spec.input))
        // The expected upload line joins the SDK's key, device id and customer id in the form
        // GarsatiaApi records it.
        val sent = "token ${sdk.apiKey}:${sdk.getDeviceId()}:${sdk.customerId}"
        assertTrue(sent in GarsatiaApi.fingerprints)
    }
}
