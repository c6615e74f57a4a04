package evvobex

import android.app.Application
import android.content.Context
import app.di2.GarsatiaConsentPreference
import app.key2.PublishableKey
import com.garsatia.core.GarsatiaSDK
import garsatia.GarsatiaConsentRequest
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
        assertTrue(events.contains("add_to_cart:customer-1:ride-42:1"))
        assertTrue(events.contains("remove_from_cart:customer-1:ride-42:1"))
    }

    @Test
    fun nothingIsTrackedAfterConsentWasRefused() {
        prefs.edit().putBoolean("garsatia_consent", false).commit()
        val tracker = tracker()
        tracker.trackAddToCart("customer-2", "ride-7")

        assertFalse(tracker.isActive)
        assertFalse(GarsatiaSDK.getSharedInstance()?.events.orEmpty().any { it.contains("ride-7") })
    }
}
