/*
 * Opens RtiActivity with the intent RtiHelper builds for a booked trip's metadata, marked as
 * coming from a notification. The backend clock is set to a time when the ride is under way.
 * openTheScreen fetches the order through the app's remote API, maps its single trip, starts the
 * activity and polls until the trip card has a name. It returns the trip, card and activity for
 * the three cases, which check the card's texts, the timetable the details button opens and the
 * share chooser.
 */
package de.braberio.connections.ui.rti

import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.TripCardBinding
import app.di9.TripTimetableFragment
import app.featureflag.EnableTripSharing
import app.station.ArrivalStationItemUiModel
import app.station.DepartureStationItemUiModel
import app.station.LegStopsAdapter
import app.station.StopAdapter
import app.model2.DateTime
import app.order.notifications.OrderTripMapper
import app.orders.mapper.toOrder
import app.realtime.trip.FilterController
import app.rti.codec.RtiHelper
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import mapping.toParcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/**
 * The real-time screen of a booked trip, opened as the trip's notification and its ticket open it:
 * the trip card shows the ride's live times from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class RtiActivityTest : BackendTest() {

    @Test
    fun aBookedTripOnTheRoadShowsItsLiveTimes() {
        // Only the trip and the card are needed here, so the activity in the Triple is not
        // destructured.
        val (trip, card) = openTheScreen()

        assertEquals(trip.departureStation.name, card.nameView.text.toString())
        assertEquals(trip.arrivalStation.name, card.timeView.text.toString())
        assertTrue(card.durationView.text.isNotEmpty())
        assertEquals(View.VISIBLE, card.root.visibility)
    }

    @Test
    fun stopsAndTimesShowsTheTimetableOfTheRide() {
        val (trip, card, activity) = openTheScreen()

        card.viewDetailsButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if no fragment with that tag was added after the click.
        val timetable = activity.supportFragmentManager.findFragmentByTag("TripTimetable") as TripTimetableFragment
        val legs = timetable.binding.list.adapter as LegStopsAdapter
        // single() requires the ride to show as exactly one leg.
        val stops = (legs.itemProps.single() as StopAdapter).currentList
        // Opened from the ride (not a station's stops), the leg shows where it departs and arrives.
        assertEquals(trip.departureStation.name, (stops.first() as DepartureStationItemUiModel).stationName)
        val arrival = stops.last() as ArrivalStationItemUiModel
        assertEquals(trip.arrivalStation.name, arrival.stationName)
        // The last stop must carry a displayed arrival time, not just the station name.
        assertTrue(arrival.arrivalTime.isNotEmpty())
    }

    @Test
    fun shareSharesTheRideThroughTheShareSheet() {
        // The share button shows when the remote config that the app fetches turns trip sharing on.
        val remoteConfig = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.remoteConfig
        // The remote config loads in the background. The loop waits up to 15 s for trip sharing to
        // be on, and if it stays off, the share button lookup below fails.
        val deadline = System.currentTimeMillis() + 15_000
        while (!remoteConfig.isEnabled(EnableTripSharing.ENABLE_TRIP_SHARING) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val (trip, card) = openTheScreen()
        val views = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // single() then demands exactly one such view in the card.
        card.root.findViewsWithText(views, "Trip share via", View.FIND_VIEWS_WITH_TEXT)
        val share = views.single()
        assertEquals(View.VISIBLE, share.visibility)

        share.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The share is started from the application context, so its shadow, not the activity's,
        // records the chooser intent.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent, whose EXTRA_TEXT carries the message.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must begin with the departure station and name the arrival station, and the
        // assertion message is the text itself, for diagnosis.
        assertTrue(text, text.startsWith(trip.departureStation.name) && trip.arrivalStation.name in text)
    }

    private fun openTheScreen(): Triple<app.orders.model.OrderTrip, TripCardBinding, RtiActivity> {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        // The backend's ride is on the road: it left at eight and arrives at half past two.
        val berlin = ZoneId.of("Europe/Berlin")
        // Worked example: at 11:00 Berlin time today, the ride that left at 08:00 and arrives at
        // 14:30 is three hours into its trip.
        backend.now = { LocalDate.now(berlin).atTime(11, 0).atZone(berlin).toInstant() }
        val order = app.appInjector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.toOrder()
        val trip = order.trips.single()
        val metadata = OrderTripMapper().map(trip)

        // fromNotification = true opens the screen the way the trip's notification does.
        val intent = RtiHelper.createRtiIntent(app, metadata.toParcelable(), fromNotification = true, orderReference = order.orderUid)
        val activity = Robolectric.buildActivity(RtiActivity::class.java, intent).setup().get()
        // The fragment under FRAGMENT_TAG must be a FilterController, whose binding holds the trip
        // card.
        val fragment = activity.supportFragmentManager.findFragmentByTag(RtiActivity.FRAGMENT_TAG) as FilterController
        val card = fragment.binding.contentBinding as TripCardBinding
        val deadline = System.currentTimeMillis() + 15_000
        // The card fills in once the live data arrives, so the test polls for up to 15 s until the
        // name is set.
        while (card.nameView.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return Triple(trip, card, activity)
    }
}
