/*
 * Runs the find-booking screen and the ticket screens under Robolectric, with a backend rule
 * answering the app's requests. The find helper opens the find screen with an order number and
 * contact in its intent extras, clicks the find button and pumps the main looper until the lookup
 * ends. Most tests then read the kept order back from the local order store and open ticket
 * details or the main activity from it. Recursive view-tree walkers and Compose semantics walkers
 * locate views by type or text. idleUntil polls until asynchronous loading settles, because every
 * screen fills itself after it is created.
 */
package de.braberio.orders.ui.mytickets

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.wiring.IdRes
import app.featureflag.EnableSeatMap
import app.managebooking.SeatMapFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.braberio.activity.MainActivity
import ticket.resources.ViewIdRes
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import de.braberio.orders.ui.ticketdetails.idleUntil
import orderformat.orderReferenceOf
import app.resource.ids.StringResources
import app.start.ComposeSteps
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.enums.ValueEnum
import app.enums.ValueFlag
import app.orders.sync.TripChecklistRepository

/** Find my booking: the order number and the contact given fetch the order from the backend and keep it with the app's tickets. */
@RunWith(RobolectricTestRunner::class)
class FindTicketActivityTest {

    /**
     * JUnit runs this rule around each test; the lookups, config fetches, PDF downloads and
     * rebooking links below all expect its answers for the orders 3100000001 to 3100000003.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * A getter rather than a stored field, so it reads the running test's application on each use;
     * the cast gives access to appInjector.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FlixApp

    /** Opens the screen with the order number and contact filled in, presses find and waits for the lookup. */
    private fun find(orderNumber: String, contact: String): FindTicketActivity {
        // The order_number and email_or_phone extras fill the form, so the test needs no typing
        // before it presses find.
        val intent = Intent(app, FindTicketActivity::class.java)
            .putExtra("order_number", orderNumber)
            .putExtra("email_or_phone", contact)
        // setup() drives the activity through create, start and resume; the idle that follows lets
        // posted work such as the first composition run, so the find button exists before the
        // click looks for it.
        val activity = Robolectric.buildActivity(FindTicketActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // ComposeSteps.click returns false when no shown node carries the button's text; the
        // assert makes a missing button fail here and not later in the wait loop.
        assertTrue(ComposeSteps.click(activity.window.decorView, activity.getString(StringResources.mytickets_find_button)))
        // The wait is bounded by wall-clock time at 15 seconds; on timeout the loop just ends and
        // the caller's assertions report what is missing.
        val deadline = System.currentTimeMillis() + 15_000
        // The lookup clears isLoading before it posts its outcome (the found order's event, or the error message).
        while ((activity.viewModel.isLoading.value || activity.viewModel.uiEvents.value == null && activity.viewModel.errorMessage.value.isEmpty()) && System.currentTimeMillis() < deadline) {
            // The sleep gives background work real time to run; the idle then runs whatever that
            // work posted to the main looper.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle runs work posted after the loop's last check, such as the navigation the
        // found-order event starts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * runBlocking bridges the store's suspend call; the result is null when no kept order has that
     * number, which lets tests assert both finding and not finding.
     */
    private fun storedOrder(number: String) = runBlocking { app.appInjector.tabs.localOrderStore.getAllOrders() }.firstOrNull { it.orderNumber == number }

    /**
     * A successful lookup leaves no error message, keeps the order and starts some activity;
     * nextStartedActivity only proves that an activity was started, not which one.
     */
    @Test
    fun aBookingFoundByItsNumberAndEmailIsKeptAndShown() {
        val activity = find("3100000001", "erika@example.org")

        assertEquals("", activity.viewModel.errorMessage.value)
        assertNotNull(storedOrder("3100000001"))
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Depth-first search that returns the first ViewPager2 in child order; the tests switch tabs
     * by setting its currentItem, 1 for general info and 2 for manage booking.
     */
    private fun pager(view: View): ViewPager2? = when (view) {
        is ViewPager2 -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pager(view.getChildAt(it)) }
        else -> null
    }

    /** The first drawn text view under [view] that reads [text], or null. */
    private fun textView(view: View, text: String): TextView? = when {
        // isShown and a non-zero height exclude hidden views and unlaid pager pages that hold the
        // same text; the match is exact equality, not containment.
        view is TextView && view.text.toString() == text && view.isShown && view.height > 0 -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aFoundBookingsTicketDetailsShowItsPassengerAndItsBookingNumber() {
        find("3100000001", "erika@example.org")
        // The !! makes a lookup that kept nothing fail here with a null pointer error.
        val order = storedOrder("3100000001")!!
        // order_item_uid and order_trip_item_uid pick the order and its trip; each test that
        // builds this intent opens the first trip.
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", order.orderUid)
            .putExtra("order_trip_item_uid", order.trips.first().tripUid)
        val activity = Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        // The journey tab: the trip's stations.
        val trip = order.trips.first()
        // Both names are awaited because the details load asynchronously after setup().
        assertTrue(idleUntil { textView(root, trip.departureStation.name) != null && textView(root, trip.arrivalStation.name) != null })
        // Positions are read within the legs view so that other copies of a station name, such as
        // a header's destination, are not picked up.
        val legs = root.findViewById<View>(ViewIdRes.vtd_trip_legs)
        // getLocationInWindow fills [x, y]; index 1 is the top edge, which grows downward, so the
        // departure must have the smaller value.
        fun top(name: String) = IntArray(2).also { textView(legs, name)!!.getLocationInWindow(it) }[1]
        assertTrue(top(trip.departureStation.name) < top(trip.arrivalStation.name))

        // The general info tab: the order's passengers.
        pager(root)!!.currentItem = 1
        assertTrue(idleUntil { ComposeSteps.shows(root, "Erika Mustermann") })

        // The manage-booking tab: the booking number and the order's rebooking block; a click on the
        // number tells it was copied.
        pager(root)!!.currentItem = 2
        // orderReferenceOf derives the booking number from the order, so the test matches whatever
        // number the screen shows for it.
        val bookingNumber = orderReferenceOf(order)
        assertTrue(idleUntil { ComposeSteps.shows(root, bookingNumber) })
        // single throws unless exactly one info block is named rebooking, so the backend's order
        // must carry exactly one.
        assertTrue(ComposeSteps.shows(root, order.infoBlocks.single { it.name == "rebooking" }.title))
        assertTrue(ComposeSteps.click(root, bookingNumber))
        // The copied message only appears after the click's handling has run, so it is awaited
        // rather than read at once.
        assertTrue(idleUntil { ComposeSteps.shows(root, activity.getString(StringResources.copied_to_clipboard)) })
    }

    @Test
    fun aFoundBookingsTicketRowReadsDateThenTimesBesideTheirStations() {
        find("3100000001", "erika@example.org")
        // MainActivity is built after find has kept the order, so the my tickets list can include
        // it once the tab is selected.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(IdRes.am_bottom_navigation).selectedItemId = IdRes.action_my_tickets
        val root = main.window.decorView
        // A non-empty departure station text is the sign that the first ticket row is bound; the
        // other row ids are read only after it.
        assertTrue(idleUntil { root.findViewById<TextView>(ViewIdRes.it_ride_departure_station)?.text?.isNotEmpty() == true })
        // Returns [x, y] of the view's top-left corner in the window; findViewById takes the first
        // match in the tree, which is the first row.
        fun at(id: Int): IntArray = IntArray(2).also { root.findViewById<View>(id).getLocationInWindow(it) }
        val date = at(ViewIdRes.it_ride_date)
        val departureTime = at(ViewIdRes.it_ride_departure_time)
        val origin = at(ViewIdRes.it_ride_departure_station)
        val arrivalTime = at(ViewIdRes.it_ride_arrival_time)
        val destination = at(ViewIdRes.it_ride_arrival_station)
        // The date heads the row; each time stands left of its station, on its line; arrival below departure.
        assertTrue(departureTime[1] > date[1])
        assertTrue(origin[0] > departureTime[0] && origin[1] == departureTime[1])
        assertTrue(destination[0] > arrivalTime[0] && destination[1] == arrivalTime[1])
        assertTrue(arrivalTime[1] > departureTime[1])
    }

    @Test
    fun aTicketRowsButtonsReadTheirLabels() {
        find("3100000001", "erika@example.org")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(IdRes.am_bottom_navigation).selectedItemId = IdRes.action_my_tickets
        val root = main.window.decorView
        assertTrue(idleUntil { root.findViewById<TextView>(ViewIdRes.it_ride_departure_station)?.text?.isNotEmpty() == true })
        // findViewById returns the first card in tree order, so only the first row's buttons are
        // checked.
        val card = root.findViewById<View>(ViewIdRes.it_item_card)
        // Collects every shown Button depth-first; subclasses of Button count as well, and a
        // hidden subtree is skipped.
        fun buttons(view: View): List<TextView> = when {
            view is android.widget.Button && view.isShown -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Every button the row shows reads a label.
        assertTrue(buttons(card).size >= 3)
        assertTrue(buttons(card).all { it.text.isNotEmpty() })
        assertTrue(buttons(card).any { it.text.toString() == main.getString(StringResources.ticket_list_open_ticket) })
    }

    /** Finds the booking and opens its ticket details as the ticket row does. */
    private fun openDetails(): TicketDetailsActivity {
        // The same lookup as the first test, so every caller of openDetails works on booking
        // 3100000001 and its first trip.
        find("3100000001", "erika@example.org")
        val order = storedOrder("3100000001")!!
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", order.orderUid)
            .putExtra("order_trip_item_uid", order.trips.first().tripUid)
        return Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun theTicketDetailsHeaderShowsTheTicketsQrCode() {
        val activity = openDetails()
        val root = activity.window.decorView
        // Returns the view itself when it is an ImageView, otherwise the first ImageView found
        // depth-first.
        fun image(view: View): android.widget.ImageView? = when (view) {
            is android.widget.ImageView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { image(view.getChildAt(it)) }
            else -> null
        }
        // The container id may name the image itself or a parent of it; the !! fails the test if
        // it holds no image.
        val qr = image(root.findViewById(ViewIdRes.vtdhq_image_qr_code_container))!!
        // The stored order's state reaches the header: the QR code of the ticket link.
        assertTrue(idleUntil { qr.drawable is android.graphics.drawable.BitmapDrawable })
    }

    @Test
    fun theTicketDetailsHeaderNamesTheTripsDestination() {
        val activity = openDetails()
        val destination = activity.window.decorView.findViewById<TextView>(ViewIdRes.vtdhq_text_destination)
        val arrival = storedOrder("3100000001")!!.trips.first().arrivalStation.name
        // The header must show the arrival station's name exactly, and it is compared with the
        // kept order's first trip.
        assertTrue(idleUntil { destination.text.toString() == arrival })
    }

    @Test
    fun theTicketDetailsHeadersAddToCalendarAsksForTheCalendarPermissions() {
        val activity = openDetails()
        val root = activity.window.decorView
        val label = activity.getString(StringResources.ticket_details_add_to_calendar_cta)
        // The label is awaited before the click, since performClick on a null view would fail with
        // a different error.
        assertTrue(idleUntil { textView(root, label) != null })
        textView(root, label)!!.performClick()
        // The idle lets the click's handling issue its permission request before the shadow is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Without the calendar permissions the click asks for both before any calendar is offered.
        val requested = shadowOf(activity).lastRequestedPermission!!.requestedPermissions.toList()
        assertEquals(listOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"), requested)
    }

    @Test
    fun theTicketDetailsStackTheirToolbarTabsAndTripOneBelowTheOther() {
        val activity = openDetails()
        val root = activity.window.decorView
        // The tracking button being shown means the journey page is laid out, so the coordinates
        // read below are final.
        assertTrue(idleUntil { root.findViewById<View>(ViewIdRes.vtd_trip_tracking)?.isShown == true })
        // top is the window y of the view's top edge and bottom adds its height; >= lets edges
        // touch but forbids overlap.
        fun top(id: Int) = IntArray(2).also { root.findViewById<View>(id).getLocationInWindow(it) }[1]
        fun bottom(id: Int) = top(id) + root.findViewById<View>(id).height
        val tabs = root.findViewById<View>(ViewIdRes.ftd_tabs)
        // Non-zero heights keep the stacking checks from passing on collapsed views, whose edges
        // would all coincide.
        assertTrue(tabs.height > 0 && root.findViewById<View>(ViewIdRes.ftd_view_pager).height > 0)
        // The toolbar, then the tab row, then the pager with the journey's track-your-trip button.
        assertTrue(top(ViewIdRes.ftd_tabs) >= bottom(ViewIdRes.ftd_toolbar))
        assertTrue(top(ViewIdRes.ftd_view_pager) >= bottom(ViewIdRes.ftd_tabs))
        assertTrue(top(ViewIdRes.vtd_trip_tracking) >= bottom(ViewIdRes.ftd_tabs))
    }

    @Test
    fun theManageBookingTabsPdfRowDownloadsTheConfirmationAndOpensIt() {
        val activity = openDetails()
        val root = activity.window.decorView
        // Page 2 is the manage-booking tab; the booking number shown there is awaited as the sign
        // the page is ready.
        pager(root)!!.currentItem = 2
        val label = activity.getString(StringResources.order_booking_confirmation_attachment_label)
        assertTrue(idleUntil { ComposeSteps.shows(root, orderReferenceOf(storedOrder("3100000001")!!)) })
        assertTrue(ComposeSteps.click(root, label))
        // The PDF is downloaded from the order's confirmation link and opened by that link.
        var opened: Intent? = null
        assertTrue(idleUntil {
            // nextStartedActivity removes each intent it returns, so this drains the queue and
            // keeps the first ACTION_VIEW intent; the other intents it reads are discarded.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.let { opened = it }
            opened != null
        })
        // The opened link's path must contain the order's number between pdfqr segments.
        assertTrue(opened!!.dataString!!.contains("/pdfqr/3100000001/"))
        // After opening, the store has a PDF path for the order, which shows that the file was
        // downloaded and kept as well as opened.
        assertNotNull(runBlocking { app.appInjector.tabs.localOrderStore.getPdfPath(storedOrder("3100000001")!!.orderUid) })
    }

    @Test
    fun aCoreBrandsLegShowsItsSeatRowWhichOpensTheRidesSeatMap() {
        // The app started before this test's backend: the remote config that offers the seat map is fetched again.
        app.appInjector.consent.remoteConfigFetcher.fetchConfig()
        // The seat row only appears once the flag is on, so the test waits for the refetched
        // config before finding the booking.
        assertTrue(idleUntil { app.appInjector.remoteConfig.isEnabled(EnableSeatMap.ENABLE_SEAT_MAP) })
        // Booking 3100000002 is found with its own contact; the seat row checked below is its
        // first trip's.
        find("3100000002", "ayse@example.org")
        val order = storedOrder("3100000002")!!
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", order.orderUid)
            .putExtra("order_trip_item_uid", order.trips.first().tripUid)
        val activity = Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        // The leg's seat row reads the booked seat; its click opens the seat map of the leg's ride.
        assertTrue(idleUntil { textView(root, "3A") != null })
        // The walk goes up from the seat text through its parents to the first view with a click
        // listener, the clickable row; first throws if none has one.
        generateSequence<View>(textView(root, "3A")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The plain cast throws if no fragment carries the tag, which fails the test when the
        // click opened nothing.
        val seatMap = activity.supportFragmentManager.findFragmentByTag("SeatMapFragment") as SeatMapFragment
        // run on the Companion brings okhttp's toHttpUrl extension into scope; it parses the last
        // URL the web view loaded.
        val url = okhttp3.HttpUrl.Companion.run { shadowOf(seatMap.binding.webView).lastLoadedUrl.toHttpUrl() }
        // The last path segment must equal the first trip's ride uuid, and the assignedSeats
        // parameter must match this exact string.
        assertEquals(order.trips.first().rideUuid, url.pathSegments.last())
        assertEquals("[[1,\"3A\"]]", url.queryParameter("assignedSeats"))
    }

    @Test
    fun theGeneralInfoTabsChecklistStandsUnderThePassengersAndKeepsATick() {
        val activity = openDetails()
        val root = activity.window.decorView
        pager(root)!!.currentItem = 1
        assertTrue(idleUntil { ComposeSteps.shows(root, "Erika Mustermann") })
        // Of the shown Compose hosts, the one whose semantics hold the passenger's name is the
        // general info page.
        val tab = composeRoots(root).first { textNode(it.semanticsOwner.unmergedRootSemanticsNode, "Erika Mustermann") != null }
        // Flattens the tree depth-first, each node before its children; the calls below evaluate
        // it anew after each scroll.
        fun nodes(node: SemanticsNode = tab.semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> =
            listOf(node) + node.children.flatMap { nodes(it) }
        // The tab's list scrolls as a swipe does: the passengers card, the checklist's title, its
        // travel requirements row, then its arrive-in-time row.
        val scrollTo = nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!
        // Index 1 brings in the checklist's title and index 3 the arrive-in-time row, following
        // the list's order.
        scrollTo(1)
        assertTrue(idleUntil { ComposeSteps.shows(root, activity.getString(StringResources.trip_checklist_items_title)) })
        scrollTo(3)
        val arrive = activity.getString(StringResources.trip_checklist_arrive_in_time_before_departure)
        assertTrue(idleUntil { ComposeSteps.shows(root, arrive) })
        // takeWhile keeps the nodes that come before the one whose text equals the arrive-in-time
        // text; the last toggleable node among them is the checkbox just ahead of that text in
        // traversal order.
        val box = nodes().takeWhile { node -> SemanticsProperties.Text !in node.config || node.config[SemanticsProperties.Text].none { it.text == arrive } }
            .last { SemanticsProperties.ToggleableState in it.config }
        // The box starts unticked; its OnClick action is invoked directly, as a tap would.
        assertEquals(ToggleableState.Off, box.config[SemanticsProperties.ToggleableState])
        box.config[SemanticsActions.OnClick].action!!.invoke()

        val order = storedOrder("3100000001")!!
        // A repository built over the app's own checklist DAO reads back what the tick stored.
        val checklist = TripChecklistRepository(app.appInjector.database.tripChecklistDao)
        val saved = listOf(ValueFlag(ValueEnum.ARRIVE_PRIOR_TO_DEPARTURE, true))
        // Equality with a one-element list means the tick saved exactly this flag, set to true,
        // for the order's first trip.
        assertTrue(idleUntil { runBlocking { checklist.loadChecklistItems(order.orderNumber, order.trips.first().tripUid) } == saved })
    }

    @Test
    fun aChecklistRowsReadMoreOpensItsPolicyPage() {
        // Booking 3100000003 has a row with a read-more link, unlike the other bookings.
        find("3100000003", "jonas@example.org")
        val order = storedOrder("3100000003")!!
        val intent = Intent(app, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", order.orderUid)
            .putExtra("order_trip_item_uid", order.trips.first().tripUid)
        val activity = Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        pager(root)!!.currentItem = 1
        assertTrue(idleUntil { ComposeSteps.shows(root, "Mia Weber") })
        // The travel-with-child row stands after the passengers card, the checklist's title and its travel requirements row.
        val tab = composeRoots(root).first { textNode(it.semanticsOwner.unmergedRootSemanticsNode, "Mia Weber") != null }
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // Index 3 in the list is the travel-with-child row, after the passengers card, the title
        // and the travel requirements row.
        nodes(tab.semanticsOwner.unmergedRootSemanticsNode).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(3)
        val readMore = activity.getString(StringResources.read_more)
        assertTrue(idleUntil { ComposeSteps.shows(root, readMore) })
        // Drains every started activity recorded so far, so the next read sees only what the
        // read-more click starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        assertTrue(ComposeSteps.click(root, readMore))
        var opened: Intent? = null
        assertTrue(idleUntil { shadowOf(app).nextStartedActivity?.let { opened = it }; opened != null })
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // The opened link must equal the policy URL string resource exactly.
        assertEquals(activity.getString(StringResources.braberio_checklist_policy_url), opened!!.dataString)
    }

    /** The semantics node under [node] whose text holds [part], or null. */
    private fun textNode(node: androidx.compose.ui.semantics.SemanticsNode, part: String): androidx.compose.ui.text.AnnotatedString? =
        androidx.compose.ui.semantics.SemanticsProperties.Text.let { key -> if (key in node.config) node.config[key] else null }
            ?.firstOrNull { part in it.text }
            ?: node.children.firstNotNullOfOrNull { textNode(it, part) }

    /**
     * A hidden view prunes its whole subtree, and a Compose host found is not searched further, so
     * only shown top-level hosts are returned.
     */
    private fun composeRoots(view: View): List<androidx.compose.ui.platform.ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is androidx.compose.ui.platform.ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theRebookingBlocksLinkOpensTheBookingsRebookingPageFromTheTicketsTab() {
        val activity = openDetails()
        val root = activity.window.decorView
        // Page 2 is the manage-booking tab, where the rebooking block's title is awaited.
        pager(root)!!.currentItem = 2
        val block = storedOrder("3100000001")!!.infoBlocks.single { it.name == "rebooking" }.title
        assertTrue(idleUntil { ComposeSteps.shows(root, block) })
        // The block opens on its title; the link in its text fetches the order's rebooking link.
        assertTrue(ComposeSteps.click(root, block))
        var text: androidx.compose.ui.text.AnnotatedString? = null
        // textNode matches by substring, and text receives the whole AnnotatedString that contains
        // it, links included.
        assertTrue(idleUntil { text = composeRoots(root).firstNotNullOfOrNull { textNode(it.semanticsOwner.unmergedRootSemanticsNode, "Manage booking") }; text != null })
        // single throws unless the text carries exactly one link annotation over its full length.
        val link = text!!.getLinkAnnotations(0, text!!.length).single().item
        // The queue is drained first, so the next started activity read is the one the link
        // started.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The link's listener is called directly, as a tap on the link would call it.
        link.linkInteractionListener!!.onClick(link)

        // The my tickets tab takes the link and opens the rebooking page with it.
        var toTickets: Intent? = null
        assertTrue(idleUntil { shadowOf(app).nextStartedActivity?.let { toTickets = it }; toTickets != null })
        // The link first routes to MainActivity; the check compares the component's class name.
        assertEquals(MainActivity::class.java.name, toTickets!!.component!!.className)
        // Starting MainActivity with that intent lets it handle the link; the loop below keeps the
        // first started intent for the rebooking screen and discards the others.
        Robolectric.buildActivity(MainActivity::class.java, toTickets).setup()
        var toRebooking: Intent? = null
        assertTrue(idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == de.braberio.orders.ui.rebooking.RebookWebViewActivity::class.java.name }?.let { toRebooking = it }
            toRebooking != null
        })
        // The URL travels as a RebookingUrl parcelable inside the EXTRA_REBOOKING_BUNDLE bundle;
        // each !! fails the test where a piece is missing.
        val url = toRebooking!!.getBundleExtra("EXTRA_REBOOKING_BUNDLE")!!.getParcelable<app.rebook.RebookingUrl>("order_rebooking_url")!!
        assertTrue(url.orderRebookingUrl.contains("/rebooking?orderId=3100000001"))
    }

    @Test
    fun aContactThatIsNotTheBookingsFindsNothing() {
        // The same order number with a different contact: the lookup must report an error and keep
        // nothing.
        val activity = find("3100000001", "someone.else@example.org")

        assertTrue(activity.viewModel.errorMessage.value.isNotEmpty())
        assertNull(storedOrder("3100000001"))
    }

    /** Order sync: a ticket link naming order uids syncs those orders from the backend and keeps them. */
    @Test
    fun aTicketLinksOrderUidsAreSyncedAndKept() {
        // The order's uid is fetched straight from the remote API with a synchronous call on the
        // test thread; body()!! fails the test when the response has no body.
        val uid = app.appInjector.network.remoteApi.getOrderInfo("3100000001", "d0c5a1e2").execute().body()!!.order.orderUid
        val intent = Intent(app, FindTicketActivity::class.java)
            .putExtra("ticket_uri", "braberio://tickets/app/orders?uids=$uid")
        Robolectric.buildActivity(FindTicketActivity::class.java, intent).setup()

        // The sync runs asynchronously, so the test waits for the kept order and then checks that
        // it carries the same uid.
        assertTrue(idleUntil { storedOrder("3100000001") != null })
        assertEquals(uid, storedOrder("3100000001")!!.orderUid)
    }
}
