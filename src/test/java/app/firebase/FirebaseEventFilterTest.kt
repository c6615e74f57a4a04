/*
 * Sends events through the application's analytics with a ConsentContext. Its key resolver is a
 * FirebaseEventFilter named for the event, and its lookup returns a fixed currency and value. Each
 * test counts Firebase's logged events before and after: add_to_cart adds one event carrying both
 * parameters, and view_item adds none. Counting against the earlier size keeps the check
 * independent of events logged before the test.
 */
package app.firebase

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import com.google.firebase.analytics.FirebaseAnalytics
import de.braberio.app.FlixApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's analytics hand the Firebase events that the filter lets pass to Firebase. */
@RunWith(RobolectricTestRunner::class)
class FirebaseEventFilterTest {

    /**
     * Both are getters, so each use fetches the current application and its Firebase instance
     * anew.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FlixApp
    private val firebase get() = FirebaseAnalytics.getInstance(app)

    private fun track(name: String) {
        // The filter's eventName decides whether the event passes, so it is set before tracking.
        val filter = FirebaseEventFilter().apply { eventName = name }
        app.appInjector.analytics.track(object : ConsentContext {
            override fun getKey(): KeyResolver = filter
            // The lookup supplies the event parameters: a string currency and a double value.
            override fun getLookup(): ValueLookup = ValueLookup { mapOf("currency" to "EUR", "value" to 12.5) }
        })
    }

    @Test
    fun addToCartReachesFirebaseWithItsParameters() {
        val before = firebase.loggedEvents().size
        track("add_to_cart")

        val logged = firebase.loggedEvents()
        assertEquals(before + 1, logged.size)
        assertEquals("add_to_cart", logged.last().name)
        assertEquals("EUR", logged.last().params!!.getString("currency"))
        // A tolerance of 0.0 works because 12.5 is exact in a double and must arrive unchanged.
        assertEquals(12.5, logged.last().params!!.getDouble("value"), 0.0)
    }

    @Test
    fun otherEventsAreDropped() {
        val before = firebase.loggedEvents().size
        track("view_item")

        assertEquals(before, firebase.loggedEvents().size)
    }
}
