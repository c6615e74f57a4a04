package de.braberio.cart.ui.expiration

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model2.SelectedProductType
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The reservation timer: a trip put into the cart sets the cart's expiry alarm; when it goes off,
 * the checkout in front shows the expired-cart screen, whose button leads back to the search.
 */
@RunWith(RobolectricTestRunner::class)
class WelvoLiaReceiverTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The next started activity of [type], skipping others (the checkout opens the passenger step first). */
    private fun started(type: Class<*>): Intent = waitFor(type.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    @Test
    fun theExpiredCartShowsOverTheCheckoutAndLeadsBackToTheSearch() {
        val trip = "102:0:1:" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        runBlocking { app.appInjector.searchResults.tripCartSync(trip, arrayListOf(SelectedProductType("adult", "adult", 1))) }
        Robolectric.buildActivity(CheckoutActivity::class.java).setup()

        // The cart's reservation holds for its time to live; the alarm is set for then.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = alarms.nextScheduledAlarm!!
        val ttl = app.appInjector.searchResults.cartHolder.current!!.reservation.ttl
        assertTrue(ttl > 0)
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - ttl * 1000) < 60_000)

        alarm.operation!!.send()
        val toExpired = started(WelvoLiaActivity::class.java)
        assertEquals("Checkout", toExpired.getStringExtra("screen_name"))
        assertNull(app.appInjector.searchResults.cartHolder.current)
        assertNull(alarms.nextScheduledAlarm)

        val expired = Robolectric.buildActivity(WelvoLiaActivity::class.java, toExpired).setup().get()
        val shown = texts(expired.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(resources.R.string.cart_expired_title), app.getString(resources.R.string.cart_expired_cta))))
        expired.findViewById<View>(resources.R.id.vd_button_primary).performClick()
        started(SearchResultsActivity::class.java)
    }
}
