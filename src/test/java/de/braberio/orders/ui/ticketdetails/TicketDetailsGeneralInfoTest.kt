/*
 * Finds booking 3100000001, may rewrite it in the local store, opens ticket details and reaches
 * the general info fragment by walking every fragment and child fragment from the activity down.
 * card() reads that page's passengers-and-extras state; null means the page, its view model or its
 * state is not ready yet, and idleUntil waits that out. Both tests wait for a non-null card before
 * asserting.
 */
package de.braberio.orders.ui.ticketdetails

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.ticketdetails.TicketDetailsGeneralInfoFragment
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The general info page of a ticket's details: its passengers and extras card. */
@RunWith(RobolectricTestRunner::class)
class TicketDetailsGeneralInfoTest {

    /**
     * JUnit runs this rule around each test; findBooking's lookup expects its answer.
     */
    @get:Rule
    val server = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    /**
     * Yields the fragment, then each child's subtree, so nested pager pages are reached.
     */
    private fun Fragment.tree(): Sequence<Fragment> = sequenceOf(this) + childFragmentManager.fragments.asSequence().flatMap { it.tree() }

    private val store get() = app.appInjector.tabs.localOrderStore

    private fun stored() = storedBooking(app)

    /** Opens the details of the stored booking's first trip. */
    private fun openDetails() = stored()!!.let { order ->
        Robolectric.buildActivity(TicketDetailsActivity::class.java, Intent(app, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", order.orderUid)
            .putExtra("order_trip_item_uid", order.trips.first().tripUid)).setup().get()
    }

    /**
     * The first general info fragment found anywhere under the activity, or null.
     */
    private fun TicketDetailsActivity.page() = supportFragmentManager.fragments.asSequence().flatMap { it.tree() }
        .filterIsInstance<TicketDetailsGeneralInfoFragment>().firstOrNull()

    /**
     * Any exception thrown while reading viewModel becomes null, so the poll keeps waiting instead
     * of failing.
     */
    private fun TicketDetailsActivity.card() = page()?.let { runCatching { it.viewModel }.getOrNull() }?.passengersAndExtrasState?.value

    @Test
    fun aBookingWithoutARebookingLinkStillFillsItsPassengersCard() {
        findBooking(app)
        // The copy drops every attachment whose rel is shop:rebooking; it is saved before the
        // details open, so the page reads the trimmed order.
        val order = stored()!!.let { it.copy(attachments = it.attachments.filter { link -> link.rel != "shop:rebooking" }) }
        runBlocking { store.saveOrder(order) }

        val activity = openDetails()

        assertTrue(idleUntil { activity.card() != null })
        // The card's passenger count must equal the first trip's passenger list size.
        assertEquals(order.trips.first().passengers.size, activity.card()!!.passengerCount)
    }

    /** A page that the pager let go of (its adapter taken off and put back) comes back as a new fragment that fills its card. */
    @Test
    fun aPageThePagerLetGoOfComesBackAsANewFragment() {
        findBooking(app)
        val activity = openDetails()
        assertTrue(idleUntil { activity.card() != null })
        // The plain cast fails the test if no fragment carries the tag; its binding holds the
        // details pager.
        val pager = (activity.supportFragmentManager.findFragmentByTag("TicketDetailsFragment") as ticketdetails.TicketDetailsFragment).binding.ftdViewPager
        val before = activity.page()
        val adapter = pager.adapter
        // Removing the adapter and idling lets the pager let go of its pages before the same
        // adapter is put back.
        pager.adapter = null
        shadowOf(Looper.getMainLooper()).idle()
        pager.adapter = adapter

        assertTrue(idleUntil { activity.card() != null })
        // assertNotSame compares identity, so the page must be a new fragment instance, not the
        // one that was let go.
        assertNotSame(before, activity.page())
    }
}
