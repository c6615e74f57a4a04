/*
 * Finds booking 3100000001 with the shared helpers, then opens its ticket details with the
 * departure-location notification type in the intent and checks the station location sheet the
 * activity shows under the tag StationLocationFragment. Native graphics mode gives real text
 * layout, so line counts reflect the text, which the collapse test relies on.
 */
package de.braberio.orders.ui.ticketdetails

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.notifications.NotificationType
import app.resource.ids.StringResources
import app.station2.StationLocationFragment
import app.connections.R
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.common.ui.view.text.ExpandableTextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The ticket details opened from the departure notification show the departure station's location sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StationLocationSheetTest {

    /**
     * JUnit runs this rule around each test; findBooking's lookup expects its answer.
     */
    @get:Rule
    val server = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    /** Finds the booking, then opens its ticket details as the departure notification does; the shown sheet. */
    private fun openFromDepartureNotification(): Pair<TicketDetailsActivity, StationLocationFragment> {
        // findBooking presses find and waits until the order is kept, so storedBooking's !! holds
        // after it.
        findBooking(app)
        val order = storedBooking(app)!!
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", order.orderUid)
            .putExtra("order_trip_item_uid", order.trips.first().tripUid)
            .putExtra("from_which_notification_enum", NotificationType.DEPARTURE_LOCATION_NOTIFICATION)
        val activity = Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
        // The nullable cast yields null until the sheet is added; each call looks the fragment up
        // again.
        fun sheet() = activity.supportFragmentManager.findFragmentByTag("StationLocationFragment") as StationLocationFragment?
        assertTrue(idleUntil { sheet()?.view?.isAttachedToWindow == true })
        return activity to sheet()!!
    }

    @Test
    fun theDepartureNotificationsTicketDetailsShowTheDepartureStationsLocation() {
        val (activity, sheet) = openFromDepartureNotification()
        // The station is read from the kept order, the same source the sheet was filled from.
        val station = runBlocking { app.appInjector.tabs.localOrderStore.getAllOrders() }.first { it.orderNumber == "3100000001" }.trips.first().departureStation
        val root = sheet.requireView()
        // The title must read the departure station string, the address the station's full
        // address, and the description the station's warnings exactly.
        assertEquals(activity.getString(StringResources.departure_station), root.findViewById<TextView>(R.id.fsl_title).text.toString())
        assertEquals(station.fullAddress, root.findViewById<TextView>(R.id.fsl_address).text.toString())
        assertEquals(station.warnings, sheet.binding.description.binding.vetvText.text.toString())
    }

    @Test
    fun aLongStationWarningIsCollapsedWithItsToggleAndATapOpensIt() {
        val (_, sheet) = openFromDepartureNotification()
        val warning: ExpandableTextView = sheet.binding.description
        val text = warning.binding.vetvText
        // More than two lines shows the warning is long enough to be collapsed.
        assertTrue(idleUntil { text.lineCount > 2 })
        // Collapsed to two lines, with the toggle shown.
        assertEquals(2, text.maxLines)
        assertEquals(View.VISIBLE, warning.binding.actionButton.visibility)
        // wasExpanded is asserted true while the text is still collapsed.
        assertTrue(warning.wasExpanded)
        // A tap on the text opens it in full.
        text.performClick()
        // The idle runs the tap's handling before the expanded state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(warning.expanded)
        // Expanded means maxLines equals the text's full line count, which is more than 2.
        assertEquals(text.lineCount, text.maxLines)
        assertFalse(text.maxLines == 2)
    }
}
