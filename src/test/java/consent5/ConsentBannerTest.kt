package consent5

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import de.braberio.app.FlixApp
import de.braberio.backend.BackendStandIn
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The privacy settings reopen the consent banner; its answer reaches each SDK's consent through
 * ConsentManager: accepting all switches on the services that the served settings name.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerTest {

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.startForApp()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    @Test
    fun acceptingAllInThePrivacySettingsTurnsTheServicesOn() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        fragment.findPreference<Preference>("privacy_settings")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val consent = app.appInjector.consent
        assertEquals(true, consent.snowplowConsentPreference.get())
        assertEquals(true, consent.adjustConsentPreference.get())
        assertEquals(true, consent.analyticsConsentPreference.get())
    }
}
