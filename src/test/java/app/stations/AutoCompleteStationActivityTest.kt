/*
 * Drives the station search screen under Robolectric by typing "Ber" into its only visible text
 * field. It then polls, idling the main looper, until the visible non-editable texts include both
 * expected Berlin station names or 15 seconds pass. The recursive find helper collects the visible
 * views of a given type, starting at the decor view.
 */
package app.stations

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import de.braberio.backend.BackendRule
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The station search's toolbar field: typed text lists the backend's matching stations. */
@RunWith(RobolectricTestRunner::class)
class AutoCompleteStationActivityTest {

    @get:Rule
    val server = BackendRule()

    /**
     * Depth-first walk that skips any view not shown, so its whole subtree is skipped too; a
     * matching view is returned without searching its children.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        !view.isShown -> emptyList()
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun typedTextListsTheMatchingStations() {
        val activity = Robolectric.buildActivity(AutoCompleteStationActivity::class.java).setup().get()
        val root = activity.window.decorView
        // single() fails the test if there is no visible EditText or more than one.
        find(root, EditText::class.java).single().setText("Ber")
        val stations = listOf("Berlin Central Bus Station", "Berlin Alexanderplatz")
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        // The real sleep lets work on other threads progress in wall time, while idleFor runs what
        // the main looper has queued, including posts delayed by up to 100 ms.
        while (System.currentTimeMillis() < deadline && !shown.containsAll(stations)) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // EditTexts are left out so that the typed query itself never counts as a listed
            // station.
            shown = find(root, TextView::class.java).filter { it !is EditText }.map { it.text.toString() }
        }
        // On failure the message shows every text that was found.
        assertTrue(shown.toString(), shown.containsAll(stations))
    }
}
