/*
 * Opens the debug settings activity by class name, clicks the gender seating preference, and
 * drains the main looper so the dialog transaction runs. The dialog is then found in the settings
 * fragment's child fragment manager, and its passenger adapter is expected to list two entries.
 */
package ui.passengerselection

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import debugsettings.DebugSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug settings' gender seating entry opens the pax selection sheet, injected, with the config's passengers. */
@RunWith(RobolectricTestRunner::class)
class PassengerSelectionDialogTest {

    @Test
    fun debugEntryShowsThePassengersToSeat() {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("de.braberio.settings.DebugSettingsActivity") as Class<out FragmentActivity>
        val activity = Robolectric.buildActivity(screen).setup().get()
        val settings = activity.supportFragmentManager.findFragmentByTag("DebugSettingsFragment") as DebugSettingsFragment
        // performClick runs the preference's click handling as a tap would.
        settings.findPreference<androidx.preference.Preference>("debug_show_gender_seating_pax_selection_1")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.childFragmentManager.findFragmentByTag("PassengerSelectionDialog") as PassengerSelectionDialog
        assertEquals(2, dialog.passengerAdapter.value.itemCount)
    }
}
