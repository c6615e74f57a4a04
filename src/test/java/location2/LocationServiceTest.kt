/*
 * Saves a consent location through one service and reads it back through a second one built on the
 * same cache, so the value has to come from the stored JSON rather than from memory. The enabled
 * flag on the consent state decides whether the second service reads the cache at all.
 */
package location2

import android.app.Application
import android.content.Context
import app.consent3.ConsentState
import app.json.JsonParser
import app.location2.LocationCacheHolder
import app.storage.KeyValueStorage
import app.storage2.StorageHolder
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The consent location is cached as JSON and read back by the next service, unless the cache is off. */
@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val cache = LocationCacheHolder(
        StorageHolder(KeyValueStorage(application.getSharedPreferences("uc_location", Context.MODE_PRIVATE))),
        JsonParser(),
    )

    /**
     * Each call builds a new service over the same cache object, with the flag set before the
     * service is created.
     */
    private fun service(cacheEnabled: Boolean) = LocationService(cache, ConsentState().apply { enabled = cacheEnabled })

    @Test
    fun savedLocationIsLoadedFromTheCache() {
        service(cacheEnabled = true).saveLocation(UsercentricsLocation("DE", "BE"))

        val next = service(cacheEnabled = true)
        assertTrue(next.loadLocation())
        assertEquals(UsercentricsLocation("DE", "BE"), next.location)
    }

    @Test
    fun cacheIsNotReadWhileTheNetworkStrategyIsOff() {
        service(cacheEnabled = true).saveLocation(UsercentricsLocation("FR", ""))

        val next = service(cacheEnabled = false)
        assertFalse(next.loadLocation())
        // With the read skipped, the location stays at its default-constructed value.
        assertEquals(UsercentricsLocation(), next.location)
    }
}
