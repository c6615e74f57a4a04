package analytics.events

import app.order.notifications.OrderTripMapper
import app.orders.mapper.toOrder
import app.rti.codec.RtiHelper
import cache.ServiceCache
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.connections.ui.rti.RtiActivity
import mapping.toParcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import snowplow.SnowplowEvent

/**
 * The app's trackers as AppInjector.analytics runs them: the real-time screen opened from its
 * notification tracks the click, which reaches Snowplow's tracker once the user consented to it.
 */
@RunWith(RobolectricTestRunner::class)
class TrackersTest {

    @get:Rule
    val server = BackendRule()

    /** Opens the trip's real-time screen as its notification does. */
    private fun openTripFromItsNotification(app: FlixApp) {
        val order = app.appInjector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.toOrder()
        val metadata = OrderTripMapper().map(order.trips.single())
        val intent = RtiHelper.createRtiIntent(app, metadata.toParcelable(), fromNotification = true, orderReference = order.orderUid)
        Robolectric.buildActivity(RtiActivity::class.java, intent).setup()
    }

    /** The notification clicks the Snowplow trackers of the process have recorded. */
    private fun trackedClicks(): List<SnowplowEvent> = ServiceCache.services.values
        .flatMap { it.engine?.queue?.events.orEmpty() }
        .filterIsInstance<SnowplowEvent>()
        .filter { it.category == "Notification" && it.action == "Track your trip" }

    @Test
    fun theNotificationClickReachesSnowplowOnlyWithConsent() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val before = trackedClicks().size

        // Refused before the trackers are made: Snowplow's tracker is not started and gets nothing.
        app.appInjector.consent.snowplowConsentPreference.set(false)
        openTripFromItsNotification(app)
        assertNull(app.appInjector.consent.snowplowTracker.tracker)
        assertEquals(before, trackedClicks().size)

        // Given: the consent manager starts the tracker and the next click reaches it, with the user.
        app.appInjector.consent.consentManager.applyServiceStates(arrayListOf(ConsentData(ConsentService.SNOWPLOW, true)))
        openTripFromItsNotification(app)
        val click = trackedClicks().drop(before).single()
        assertEquals("Opened", click.label)
        val session = app.appInjector.consent.snowplowTracker.tracker!!.trackerEngine().session!!.state!!
        assertEquals(false, session.userId.isNullOrEmpty())
    }
}
