/*
 * Launches CityPickerActivity as a departure picker and types "Ber" into the picker fragment's
 * first EditText. It then polls until the results list holds a "Berlin" row, checks that the
 * country sits below the name, clicks the row and checks that the activity finishes with the city
 * as its result. A private depth-first find helper locates views by type and predicate anywhere
 * below a given view.
 */
package de.braberio.connections.ui.autocomplete.city

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.autocomplete.AutoCompleteCity
import app.city.CityPickerFragment
import de.braberio.backend.BackendRule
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

/** Text typed into the city picker is searched on the backend; a picked city is handed back as the result. */
@RunWith(RobolectricTestRunner::class)
class CityPickerActivityTest {

    /**
     * Serves the city search requests that the typed text triggers.
     */
    @get:Rule
    val server = BackendRule()

    /**
     * Pre-order depth-first search: the view itself is returned if it matches, otherwise the first
     * match among its children in child order, or null. With the default predicate it returns the
     * first view of the type, which is how the EditText is found.
     */
    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        // isInstance does not smart-cast, so the view is cast explicitly both for the predicate
        // and for the result.
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }

    @Test
    fun typedTextListsTheMatchingCitiesAndAPickedCityIsReturned() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CityPickerActivity::class.java)
            .putExtra("is_departure", true)
        val activity = Robolectric.buildActivity(CityPickerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CityPickerFragment>().single()
        val root = fragment.requireView()
        root.find(EditText::class.java)!!.setText("Ber")

        var berlin: TextView? = null
        // A 15 s wall-clock limit, because the backend answers on other threads while the looper's
        // clock is only moved by the test.
        val deadline = System.currentTimeMillis() + 15_000
        while (berlin == null && System.currentTimeMillis() < deadline) {
            // The search is debounced on the main looper, so its clock has to move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = fragment.binding.resultsList
            // The list is measured and laid out at 1080 by 1920 each round so that newly arrived
            // results become child views that find can reach.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            berlin = fragment.binding.resultsList.find(TextView::class.java) { it.text.toString() == "Berlin" }
            // The loop sleeps only on a miss, so a found row ends the wait at once.
            if (berlin == null) Thread.sleep(50)
        }
        assertTrue("Berlin is listed", berlin != null)
        // The country is searched only within Berlin's own row, so a "Germany" label on another
        // row cannot match.
        val country = (berlin!!.parent as View).find(TextView::class.java) { it.text.toString() == "Germany" }!!
        assertTrue("the country stands below the name", country.top >= berlin!!.bottom)

        (berlin!!.parent as View).performClick()
        // Runs the posted click handling that sets the result and finishes the activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val city = shadowOf(activity).resultIntent.getParcelableExtra<AutoCompleteCity>("selected_city")!!
        assertEquals("Berlin", city.name)
        assertTrue(activity.isFinishing)
    }
}
