package de.braberio.orders.ui.ticketdetails

import android.content.Intent
import android.os.Looper
import app.resource.ids.StringResources
import app.start.ComposeSteps
import de.braberio.app.FlixApp
import de.braberio.orders.ui.mytickets.FindTicketActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds, for at most 15 seconds; its last answer. */
internal fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return done()
}

/** Booking 3100000001 as the app's ticket store keeps it, or null. */
internal fun storedBooking(app: FlixApp) = runBlocking { app.appInjector.tabs.localOrderStore.getAllOrders() }.firstOrNull { it.orderNumber == "3100000001" }

/** Finds booking 3100000001 on the find-ticket screen, which keeps it with the app's tickets. */
internal fun findBooking(app: FlixApp) {
    val find = Robolectric.buildActivity(FindTicketActivity::class.java,
        Intent(app, FindTicketActivity::class.java).putExtra("order_number", "3100000001").putExtra("email_or_phone", "erika@example.org"))
        .setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(ComposeSteps.click(find.window.decorView, find.getString(StringResources.mytickets_find_button)))
    assertTrue(idleUntil { storedBooking(app) != null })
}
