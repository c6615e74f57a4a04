/*
 * Opens StationDetailActivity for a station obtained from StationSearchViewModel the way a user's
 * pick produces it. Three cases follow: the listed departures, a single divider per timetable
 * after repeated rebinding, and a station message that grows when tapped. The texts helper
 * collects visible text from the whole window, and the timetables helper finds every
 * TimetableView, so the checks see what is on screen rather than a particular view id.
 */
package de.braberio.connections.ui.stations

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.autocomplete2.AutoCompleteStationUiModel
import app.stations.StationSearchViewModel
import app.stations.StationListUpdate
import app.stations.StationSelected
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.connections.ui.timetable.TimetableView
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A station picked in the station search opens its details, whose departures list the rides that leave it. */
@RunWith(RobolectricTestRunner::class)
class StationDetailActivityTest {

    @get:Rule
    val server = BackendRule()

    /**
     * Depth-first, in child order. A view that is not shown contributes nothing, and since isShown
     * also checks the ancestors, a hidden group hides everything below it. Buttons count too,
     * being TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Picks the first station found for "berlin central" in the station search and opens its details. */
    private fun openPickedStation(): StationDetailActivity {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        // Using the main dispatcher ties the view model's work to the main looper, which the test
        // advances by hand.
        val search = StationSearchViewModel(app.appInjector.search.stationSearchRepository, Dispatchers.Main)
        search.queryDebouncer("berlin central")
        // Moves the main looper's clock on by 500 ms so that the debounced query runs and posts
        // its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        @Suppress("UNCHECKED_CAST")
        val found = (search.stations.value!!.getContentIfNotHandled() as StationListUpdate).stations as List<AutoCompleteStationUiModel>
        // Invoking the first item's click listener makes the view model post a StationSelected
        // event, which is read from the same LiveData next.
        found[0].onClickListener(found[0].autoCompleteStation)
        val station = (search.stations.value!!.getContentIfNotHandled() as StationSelected).station

        val intent = Intent(app, StationDetailActivity::class.java).putExtra("station", station)
        return Robolectric.buildActivity(StationDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePickedStationsDeparturesAreListed() {
        val activity = openPickedStation()
        val lines = listOf("N101", "N103", "N106")
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        // Polls for up to 15 s until each of the three lines appears inside some visible text.
        while (System.currentTimeMillis() < deadline && !lines.all { line -> shown.any { it.contains(line) } }) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(activity.window.decorView)
        }
        // The message lists everything shown, to make a failure readable.
        assertTrue(shown.toString(), lines.all { line -> shown.any { it.contains(line) } })
        // N102 leaves from Berlin Alexanderplatz, not from this station.
        assertTrue(shown.toString(), shown.none { it.contains("N102") })
    }

    /**
     * Stops at each TimetableView without searching inside it, and descends into every other
     * group.
     */
    private fun timetables(view: View): List<TimetableView> = when (view) {
        is TimetableView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { timetables(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aRefreshedTimetableKeepsOneDivider() {
        val activity = openPickedStation()
        // Lets the first binding finish, so the refreshes below bind the pages again rather than
        // for the first time.
        shadowOf(Looper.getMainLooper()).idle()
        // Each refresh binds the tab pages again; the shared divider must stay a single decoration.
        repeat(2) {
            activity.pagerAdapter.notifyDataSetChanged()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = timetables(activity.window.decorView)
        assertTrue(shown.isNotEmpty())
        // Every timetable must end with exactly one decoration, not one more for each time its
        // page was bound.
        shown.forEach { assertEquals(1, it.itemDecorationCount) }
    }

    @Test
    fun aTappedStationMessageGrowsToItsFullText() {
        val activity = openPickedStation()
        // The loaded timetable sets the message's visibility first, so the case waits for it.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && texts(activity.window.decorView).none { it.contains("N101") }) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val message = activity.binding.stationMessage
        // With four lines of text, a limit of one line gives a clearly smaller collapsed height to
        // compare against.
        message.maxLines = 1
        message.text = List(4) { "Platform $it is closed for works." }.joinToString("\n")
        message.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        val collapsed = message.height
        message.performClick()
        // One second of looper time lets the grow animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("${message.height} after $collapsed", message.height > collapsed)
        // The final height must equal the layout params' height, that is, the size the view was
        // set to after growing.
        assertEquals(message.layoutParams.height, message.height)
    }
}
