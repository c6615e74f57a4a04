package app.tickets

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.rebook.RebookingOrderId
import app.rebook.RebookingUrl
import app.ticket.TicketListViewModel
import app.wiring.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.braberio.activity.MainActivity
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import kotlinx.coroutines.runBlocking
import orderlinks.findLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ticket.resources.ViewIdRes

/** The my tickets tab's row of a found booking: its delete and manage-trip buttons. */
@RunWith(RobolectricTestRunner::class)
class TicketRowActionsTest {

    private lateinit var backend: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    private fun orders() = runBlocking { app.appInjector.tabs.localOrderStore.getAllOrders() }

    /** The booking, synced by its ticket link, shown in the my tickets tab. */
    private fun ticketsTab(): MainActivity {
        val uid = app.appInjector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.orderUid
        Robolectric.buildActivity(FindTicketActivity::class.java, Intent(app, FindTicketActivity::class.java)
            .putExtra("ticket_uri", "braberio://tickets/app/orders?uids=$uid")).setup()
        assertTrue(idleUntil { orders().any { it.orderNumber == "3100000001" } })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(IdRes.am_bottom_navigation).selectedItemId = IdRes.action_my_tickets
        assertTrue(idleUntil { main.findViewById<TextView>(ViewIdRes.it_ride_departure_station)?.text?.isNotEmpty() == true })
        return main
    }

    @Test
    fun deletingTheTicketConfirmedRemovesItsTripFromTheStoredBooking() {
        val main = ticketsTab()
        main.findViewById<android.view.View>(ViewIdRes.it_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(idleUntil { orders().none { it.orderNumber == "3100000001" && it.trips.isNotEmpty() } })
    }

    @Test
    fun manageTripOpensTheBookingsRebookingPage() {
        val main = ticketsTab()
        val link = orders().single { it.orderNumber == "3100000001" }.findLink("shop:rebooking")!!.href
        while (shadowOf(app).nextStartedActivity != null) continue
        main.findViewById<android.view.View>(ViewIdRes.it_manage_trip).performClick()

        var opened: Intent? = null
        assertTrue(idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == RebookWebViewActivity::class.java.name }?.let { opened = it }
            opened != null
        })
        val url = opened!!.getBundleExtra("EXTRA_REBOOKING_BUNDLE")!!.getParcelable<RebookingUrl>("order_rebooking_url")!!
        assertEquals(RebookingUrl(link), url)
    }

    @Test
    fun aRebookingsNewOrderIsFetchedByItsUidStoredAndListed() {
        val main = ticketsTab()
        val booked = app.appInjector.network.remoteApi.getOrderInfo("3100000002", "e1f6b3a4").execute().body()!!.order
        while (shadowOf(app).nextStartedActivity != null) continue
        main.findViewById<android.view.View>(ViewIdRes.it_manage_trip).performClick()
        var opened: Intent? = null
        assertTrue(idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == RebookWebViewActivity::class.java.name }?.let { opened = it }
            opened != null
        })

        val old = RebookingOrderId("3100000001", "d0c5a1e2")
        shadowOf(main).receiveResult(opened!!, Activity.RESULT_OK, Intent().putExtra("EXTRA_REBOOKING_BUNDLE",
            bundleOf("extra_old_order_id" to old, "extra_new_order_id" to RebookingOrderId(booked.orderUid, booked.orderDownloadHash))))

        assertTrue(idleUntil { orders().any { it.orderUid == booked.orderUid } })
        val tab = generateSequence(main.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<TicketListFragment>().first().binding.viewModel!!
        assertTrue(idleUntil { tab.tripItemsLive.value.orEmpty().any { (it as? TicketListViewModel)?.tripInfo?.orderNumber == booked.orderNumber } })
    }
}
