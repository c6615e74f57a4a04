/*
 * Starts SettingsActivity under the de-rDE qualifiers and clicks the privacy_settings preference.
 * It then reads a value out of the consent SDK's state and expects it to equal DE, the region of
 * those qualifiers. It also checks that the banner dialog is showing.
 */
package consent5

import android.os.Looper
import androidx.preference.Preference
import de.braberio.backend.BackendRule
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The consent SDK fetches the user's location as the app starts (app.consent7.LocationFetcher); the
 * privacy settings reopen the banner only once the SDK knows it (ConsentManager.resetLocale).
 */
@RunWith(RobolectricTestRunner::class)
class UserLocationTest {

    @get:Rule
    val server = BackendRule()

    @Test
    @Config(qualifiers = "de-rDE")
    fun thePrivacySettingsOpenTheBannerForTheLocationFetchedAtTheStart() {
        val fragment = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        fragment.findPreference<Preference>("privacy_settings")!!.performClick()
        // Idling runs the work posted by the click before the checks read the dialog.
        shadowOf(Looper.getMainLooper()).idle()

        val location = (r3.e_2.t() as Ld.d0_2).a.s.value as ye.d_2
        assertEquals("DE", location.l)
        // getLatestDialog returns the last dialog created, so this checks that the click left that
        // dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
