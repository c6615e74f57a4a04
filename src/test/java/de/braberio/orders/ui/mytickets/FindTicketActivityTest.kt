package de.braberio.orders.ui.mytickets

import android.content.Intent
import android.os.Looper
import app.resource.ids.StringResources
import app.start.ComposeSteps
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Find my booking: the order number and the contact given fetch the order from the backend and keep it with the app's tickets. */
@RunWith(RobolectricTestRunner::class)
class FindTicketActivityTest {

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

    /** Opens the screen with the order number and contact filled in, presses find and waits for the lookup. */
    private fun find(orderNumber: String, contact: String): FindTicketActivity {
        val intent = Intent(app, FindTicketActivity::class.java)
            .putExtra("order_number", orderNumber)
            .putExtra("email_or_phone", contact)
        val activity = Robolectric.buildActivity(FindTicketActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ComposeSteps.click(activity.window.decorView, activity.getString(StringResources.mytickets_find_button)))
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.viewModel.isLoading.value && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun storedOrder(number: String) = runBlocking { app.appInjector.tabs.localOrderStore.getAllOrders() }.firstOrNull { it.orderNumber == number }

    @Test
    fun aBookingFoundByItsNumberAndEmailIsKeptAndShown() {
        val activity = find("3100000001", "erika@example.org")

        assertEquals("", activity.viewModel.errorMessage.value)
        assertNotNull(storedOrder("3100000001"))
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aContactThatIsNotTheBookingsFindsNothing() {
        val activity = find("3100000001", "someone.else@example.org")

        assertTrue(activity.viewModel.errorMessage.value.isNotEmpty())
        assertNull(storedOrder("3100000001"))
    }
}
