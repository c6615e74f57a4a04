package app.abtest

import android.os.Looper
import app.ecommerce.SelfDescribingEvent
import app.featureflag.ActiveAbTests
import app.featureflag.EnableSeatMap
import app.featureflag.EnableTripSharing
import cache.ServiceCache
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A/B test tracking as AppInjector.remoteConfig joins it: a value read of a key that the fetched
 * android_active_ab_tests lists reaches Snowplow as the user's variant; a key not listed does not.
 */
@RunWith(RobolectricTestRunner::class)
class AbTestTrackingTest : BackendTest() {

    /** The experiment events (test, variant, source) the Snowplow trackers of the process have recorded. */
    private fun trackedVariants(): List<Map<*, *>> = ServiceCache.services.values
        .flatMap { it.engine?.queue?.events.orEmpty() }
        .filterIsInstance<SelfDescribingEvent>()
        .filter { it.payload.payload["schema"].toString().contains("/experiments/") }
        .map { it.payload.payload["data"] as Map<*, *> }

    @Test
    fun aReadOfAnActiveTestsKeyTracksItsVariant() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        // The user consents to Snowplow and to remote config (a service left out would be switched off).
        app.appInjector.consent.consentManager.applyServiceStates(
            arrayListOf(ConsentData(ConsentService.SNOWPLOW, true), ConsentData(ConsentService.REMOTE_CONFIG, true)),
        )
        val remoteConfig = app.appInjector.remoteConfig
        val deadline = System.currentTimeMillis() + 15_000
        while (remoteConfig.getString(ActiveAbTests.ACTIVE_AB_TESTS).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val before = trackedVariants().size

        // The seat map's flag is on too, but no active test lists it.
        assertEquals(true, remoteConfig.isEnabled(EnableSeatMap.ENABLE_SEAT_MAP))
        assertEquals(before, trackedVariants().size)

        assertEquals(true, remoteConfig.isEnabled(EnableTripSharing.ENABLE_TRIP_SHARING))
        val tracked = trackedVariants().drop(before).single()
        assertEquals(mapOf("test_id" to "android_enable_trip_sharing", "variant_id" to "true", "source" to "firebase"), tracked)
    }
}
