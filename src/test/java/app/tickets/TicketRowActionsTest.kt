/*
 * Drives the my tickets tab against the backend rule's server. ticketsTab fetches order
 * 3100000001, syncs it through FindTicketActivity's ticket link and opens MainActivity on the tab,
 * waiting until a ride row shows its departure station. The tests then press the row's delete or
 * manage-trip button, start MainActivity with a rebooking link, or play a full rebooking. Started
 * activities are popped from the application's shadow queue, which is drained first so that
 * earlier starts are not taken for the click's. Each wait goes through idleUntil, whose result is
 * asserted.
 */
package app.tickets

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.rebook.RebookJsBridge
import app.rebook.RebookingUrl
import app.ticket.TicketListViewModel
import app.wiring.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.braberio.activity.MainActivity
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import de.braberio.orders.ui.ticketdetails.idleUntil
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import orderlinks.findLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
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

    @get:Rule
    val server = BackendRule()

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    /**
     * Reads the locally stored orders, blocking the test thread until the read ends.
     */
    private fun orders() = runBlocking { app.appInjector.tabs.localOrderStore.getAllOrders() }

    /** The booking, synced by its ticket link, shown in the my tickets tab. */
    private fun ticketsTab(): MainActivity {
        // Looks up the order by its number and the second key; only its uid goes into the ticket
        // link.
        val uid = app.appInjector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.orderUid
        // Only setup is needed; the activity's work is awaited through the local store below.
        Robolectric.buildActivity(FindTicketActivity::class.java, Intent(app, FindTicketActivity::class.java)
            .putExtra("ticket_uri", "braberio://tickets/app/orders?uids=$uid")).setup()
        assertTrue(idleUntil { orders().any { it.orderNumber == "3100000001" } })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item switches tabs through the view's listener, as a tap would.
        main.findViewById<BottomNavigationView>(IdRes.am_bottom_navigation).selectedItemId = IdRes.action_my_tickets
        // A non-empty departure station means a ride row has been bound, not just inflated.
        assertTrue(idleUntil { main.findViewById<TextView>(ViewIdRes.it_ride_departure_station)?.text?.isNotEmpty() == true })
        return main
    }

    @Test
    fun deletingTheTicketConfirmedRemovesItsTripFromTheStoredBooking() {
        val main = ticketsTab()
        main.findViewById<android.view.View>(ViewIdRes.it_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Delete asks for confirmation, and the positive button confirms it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Passes once no stored booking with this number has trips left, whether the booking
        // remains with no trips or is gone.
        assertTrue(idleUntil { orders().none { it.orderNumber == "3100000001" && it.trips.isNotEmpty() } })
    }

    @Test
    fun manageTripOpensTheBookingsRebookingPage() {
        val main = ticketsTab()
        // The expected target is the booking's own "shop:rebooking" link.
        val link = orders().single { it.orderNumber == "3100000001" }.findLink("shop:rebooking")!!.href
        // Empties the started-activity queue so that only starts after the click are inspected.
        while (shadowOf(app).nextStartedActivity != null) continue
        main.findViewById<android.view.View>(ViewIdRes.it_manage_trip).performClick()

        var opened: Intent? = null
        assertTrue(idleUntil {
            // Pops started intents until one targets RebookWebViewActivity; the others are
            // discarded, and the sequence ends when the queue is empty.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == RebookWebViewActivity::class.java.name }?.let { opened = it }
            opened != null
        })
        // The screen gets the link inside a bundle under these keys.
        val url = opened!!.getBundleExtra("EXTRA_REBOOKING_BUNDLE")!!.getParcelable<RebookingUrl>("order_rebooking_url")!!
        assertEquals(RebookingUrl(link), url)
    }

    /** A rebooking link the app starts with opens its page once: not again when the screen is recreated or the tab shown anew. */
    @Test
    fun aRebookingLinkTheAppStartsWithOpensItsPageOnlyOnce() {
        // Starts on the tickets tab with a link to the server's rebooking page for the same order.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("tab_position", MainActivity.TabPosition.TAB_POSITION_MYTICKETS.ordinal)
            .putExtra("rebooking_url", RebookingUrl("${server.backend.baseUrl}rebooking?orderId=3100000001"))
        var opened = 0
        // Drains the whole queue and counts only rebooking starts, so each call adds just the
        // starts since the previous one.
        fun countOpened() = generateSequence { shadowOf(app).nextStartedActivity }
            .forEach { if (it.component?.className == RebookWebViewActivity::class.java.name) opened++ }
        while (shadowOf(app).nextStartedActivity != null) continue
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The link opens the page once on the first start.
        assertTrue(idleUntil { countOpened(); opened == 1 })

        // Recreation keeps the activity's intent, which still carries the link; switching to
        // stations and back shows the tickets tab again.
        controller.recreate()
        val main = controller.get()
        main.findViewById<BottomNavigationView>(IdRes.am_bottom_navigation).selectedItemId = MainActivity.TabPosition.TAB_POSITION_STATIONS.id
        main.findViewById<BottomNavigationView>(IdRes.am_bottom_navigation).selectedItemId = IdRes.action_my_tickets
        // There is no event to wait for, so it idles for about a second and then checks that no
        // second start happened.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        countOpened()
        assertEquals(1, opened)
    }

    /**
     * The rebooking screen opened by the manage-trip button loads the shop's rebooking page; the test
     * plays its browser (Robolectric's web view runs no pages): it rebooks onto the first later day,
     * the shop's success page reaches the screen's web client, whose script hands the page's
     * dataLayer to the screen's bridge, and back ends the screen with the new order, which the tab
     * fetches, stores and lists.
     */
    @Test
    fun aRebookingOnTheShopsPageEndsWithItsNewOrderFetchedStoredAndListed() {
        val main = ticketsTab()
        while (shadowOf(app).nextStartedActivity != null) continue
        main.findViewById<android.view.View>(ViewIdRes.it_manage_trip).performClick()
        var opened: Intent? = null
        assertTrue(idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == RebookWebViewActivity::class.java.name }?.let { opened = it }
            opened != null
        })
        // Builds the screen from the started intent, so it reads the same bundle.
        val rebooking = Robolectric.buildActivity(RebookWebViewActivity::class.java, opened).setup().get()
        val webView = rebooking.binding.webView
        val web = shadowOf(webView)
        // The test's own HTTP client acts as the browser, since the web view loads nothing.
        val http = OkHttpClient()
        val page = http.newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute().body!!.string()
        val form = FormBody.Builder().apply {
            // Copies each name/value pair from the page into the form; distinctBy keeps the first
            // value of a repeated name.
            Regex("name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(page).distinctBy { it.groupValues[1] }.forEach { add(it.groupValues[1], it.groupValues[2]) }
        }.build()
        val successUrl = "${server.backend.baseUrl}rebooking/success"
        val success = http.newCall(Request.Builder().url(successUrl).post(form).build()).execute().body!!.string()

        // On the success URL the web client loads a javascript: URL that passes the second
        // dataLayer entry's id and hash to the mfb bridge.
        web.webViewClient.onPageFinished(webView, successUrl)
        assertEquals("javascript:mfb.onOrderRebookSuccess(dataLayer[1].transactionId, dataLayer[1].transactionHash);", web.lastLoadedUrl)
        // Reads the new order's number and hash from the success page, as that script would.
        val (number, hash) = Regex("\"transactionId\": \"(\\w+)\", \"transactionHash\": \"(\\w+)\"").find(success)!!.destructured
        (web.getJavascriptInterface("mfb") as RebookJsBridge).onOrderRebookSuccess(number, hash)
        // After the bridge call, back finishes the screen with a result.
        rebooking.onBackPressedDispatcher.onBackPressed()
        assertTrue(rebooking.isFinishing)
        // Delivers that result to the main activity as if the screen it started had returned.
        shadowOf(main).receiveResult(opened!!, shadowOf(rebooking).resultCode, shadowOf(rebooking).resultIntent)

        assertTrue(idleUntil { orders().any { it.orderNumber == number && it.orderDownloadHash == hash } })
        // Walks the fragment tree one level per step and stops at an empty level, so a nested
        // TicketListFragment is found too.
        val tab = generateSequence(main.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<TicketListFragment>().first().binding.viewModel!!
        assertTrue(idleUntil { tab.tripItemsLive.value.orEmpty().any { (it as? TicketListViewModel)?.tripInfo?.orderNumber == number } })
    }
}
