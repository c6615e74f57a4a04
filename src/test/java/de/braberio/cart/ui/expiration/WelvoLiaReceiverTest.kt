package de.braberio.cart.ui.expiration

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The reservation timer: a trip put into the cart sets the cart's expiry alarm; when it goes off,
 * the checkout in front shows the expired-cart screen, whose button leads back to the search.
 */
@RunWith(RobolectricTestRunner::class)
class WelvoLiaReceiverTest {

    @get:Rule
    val steps = CheckoutSteps()

    private val app get() = steps.app

    /** Runs the main looper until [value] answers, leaving the clock (and so the alarms) where it is. */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what")
    }

    /** The next started activity of [type], skipping others (the checkout opens the passenger step first). */
    private fun started(type: Class<*>): Intent = waitFor(type.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
    }

    @Test
    fun theExpiredCartShowsOverTheCheckoutAndLeadsBackToTheSearch() {
        steps.cartWith()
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
        // The cart and its alarm may be cleared after the screen has started.
        waitFor("cleared cart and alarm") {
            true.takeIf { app.appInjector.searchResults.cartHolder.current == null && alarms.nextScheduledAlarm == null }
        }

        val expired = Robolectric.buildActivity(WelvoLiaActivity::class.java, toExpired).setup().get()
        val shown = expired.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(resources.R.string.cart_expired_title), app.getString(resources.R.string.cart_expired_cta))))
        expired.findViewById<View>(resources.R.id.vd_button_primary).performClick()
        started(SearchResultsActivity::class.java)
    }
}
