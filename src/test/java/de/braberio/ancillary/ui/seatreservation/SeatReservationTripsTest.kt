package de.braberio.ancillary.ui.seatreservation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.SelectedProductType
import app.delegate.TripUtils
import app.seat.Seat
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.ancillary.ui.seatreservation.vehicle.views.VehicleCellView
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.checkout.ui.CheckoutActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Seat reservation from the checkout: with an outbound and a return trip in the cart, the checkout's
 * seat card opens the list of the trips' legs to reserve seats on; a leg opens its seat map, where a
 * free seat is reserved and confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class SeatReservationTripsTest {

    @get:Rule
    val server = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        throw AssertionError("No $what")
    }

    private fun Activity.view(id: String): View =
        findViewById(resources.getIdentifier(id, "id", packageName))

    private fun shown(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Puts the given trips (ride:from:to, days from tomorrow) into the cart and opens the checkout's seat card. */
    private fun openTripLegs(vararg trips: Pair<String, Long>): SeatReservationTripsActivity {
        val day = LocalDate.now().plusDays(1)
        val adult = arrayListOf(SelectedProductType("adult", "adult", 1))
        runBlocking {
            for ((trip, days) in trips) {
                app.appInjector.searchResults.tripCartSync(trip + ":" + day.plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE), adult)
            }
        }
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        // The checkout first opens the passenger step; the seat card stays behind it.
        waitFor("passenger step") { shadowOf(app).nextStartedActivity }
        val seatCard = waitFor("seat card") { (checkout.view("ves_seats_icon").parent as View).takeIf { it.isShown && it.hasOnClickListeners() } }

        seatCard.performClick()
        val toTrips = waitFor("started activity") { shadowOf(app).nextStartedActivity }
        assertEquals(SeatReservationTripsActivity::class.java.name, toTrips.component!!.className)
        return Robolectric.buildActivity(SeatReservationTripsActivity::class.java, toTrips).setup().get()
    }

    @Test
    fun theSeatCardOpensTheListOfTheCartsTripLegs() {
        val trips = openTripLegs("102:0:1" to 0L, "104:0:1" to 2L)

        val list = waitFor("trip legs") { (trips.view("ftls_trips") as RecyclerView).takeIf { it.adapter?.itemCount == 2 } }
        waitFor("laid out legs") { list.childCount == 2 }
        val texts = shown(list)
        // Two cart trips: the first is the outbound trip, the second the return trip.
        assertTrue(texts.toString(), texts.any { "Outbound trip" in it } && texts.any { "Return trip" in it })
        // Each trip's leg row names its cities, as the cart's seat offer gives them.
        val legs = app.appInjector.searchResults.cartHolder.current!!.ancillaryOfferData.metadata!!.trips.flatMap { it.tripLegs }
        assertEquals(2, legs.size)
        for (leg in legs) {
            assertTrue(texts.toString(), texts.contains("${leg.fromCityName} - ${leg.toCityName}"))
        }
    }

    @Test
    fun aLegsSeatMapReservesAFreeSeat() {
        // With more than one leg in the cart the seat card opens the list of legs, and a leg its seat map.
        val trips = openTripLegs("102:0:1" to 0L, "104:0:1" to 2L)
        val list = waitFor("trip legs") { (trips.view("ftls_trips") as RecyclerView).takeIf { it.adapter?.itemCount == 2 } }
        val leg = app.appInjector.searchResults.cartHolder.current!!.ancillaryOfferData.metadata!!.trips.first().tripLegs.single()
        val legRow = waitFor("leg row") { findView(list) { it is TextView && it.text.toString() == "${leg.fromCityName} - ${leg.toCityName}" } }
        generateSequence(legRow) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val toSeatMap = waitFor("seat map") { shadowOf(app).nextStartedActivity }
        assertEquals(SeatReservationActivity::class.java.name, toSeatMap.component!!.className)
        val seatMap = Robolectric.buildActivity(SeatReservationActivity::class.java, toSeatMap).setup().get()
        val seat = waitFor("free seat") {
            findView(seatMap.binding.pager) { it is VehicleCellView && it.isClickable && !it.isChecked } as VehicleCellView?
        }
        seat.performClick()
        waitFor("selected seat") { seat.isChecked }

        val confirm = waitFor("confirm button") { seatMap.view("vsrc_confirm").takeIf { it.isEnabled } }
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(seatMap.isFinishing)
        // The reservation holds the chosen seat on the leg.
        val held = TripUtils.premiumSeats(app.appInjector.searchResults.cartHolder.current!!.ancillaryOfferData)!!
            .flatMap { offer -> offer.userParams.flatMap { it.seats } }.map { it as Seat }
        assertEquals(listOf(seat.uiModel.seatUiData!!.label to leg.tripLegUid), held.map { it.seatLabel to it.tripLegUid })
    }

    @Test
    fun aSeatMapThatFailedToLoadIsRetriedFromItsErrorView() {
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        val adult = arrayListOf(SelectedProductType("adult", "adult", 1))
        runBlocking { app.appInjector.searchResults.tripCartSync("102:0:1:$day", adult) }
        // A trip that is not in the cart yet: the backend refuses its seat map.
        val trip = "104:0:1:$day"
        val intent = android.content.Intent(app, SeatReservationActivity::class.java)
            .putExtra("trip_uid_extra", trip).putExtra("trip_leg_uid_extra", "$trip:leg0")
        val seatMap = Robolectric.buildActivity(SeatReservationActivity::class.java, intent).setup().get()
        val errorView = seatMap.binding.errorView
        waitFor("error view") { errorView.isShown }
        assertTrue(errorView.binding.titleText.text.isNotEmpty())
        val retry = errorView.binding.actionButton
        assertTrue(retry.isShown)

        runBlocking { app.appInjector.searchResults.tripCartSync(trip, adult) }
        retry.performClick()

        waitFor("free seat") { findView(seatMap.binding.pager) { it is VehicleCellView && it.isClickable } }
        assertEquals(View.GONE, errorView.visibility)
    }

    private fun findView(view: View, matches: (View) -> Boolean): View? = when {
        !view.isShown -> null
        matches(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), matches) }
        else -> null
    }
}
