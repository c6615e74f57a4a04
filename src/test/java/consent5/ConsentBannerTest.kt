/*
 * Opens SettingsActivity, clicks the privacy_settings preference to bring up the consent dialog,
 * and taps its buttons and switches by their visible labels. After each tap the main looper is
 * idled, so the chosen consent is stored before the test reads the consent preferences from the
 * app's injector or the consent state that Firebase Analytics holds. Tests that switch a service
 * off accept all first, so that the later save shows as a change from granted to denied.
 */
package consent5

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.preference.Preference
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import de.braberio.app.FlixApp
import de.braberio.backend.BackendRule
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The privacy settings reopen the consent banner; its answer reaches each SDK's consent through
 * ConsentManager: accepting all switches on the services that the served settings name; a service
 * switched off on the second layer and saved is denied. In a first-layer country (the settings are served
 * for the device's region) they reopen the first layer, whose "Deny" denies every service and whose
 * "More" opens the second layer.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentBannerTest {

    @get:Rule
    val server = BackendRule()

    @Test
    fun acceptingAllInThePrivacySettingsTurnsTheServicesOn() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val fragment = settingsFragment()

        openPrivacySettings(fragment)
        tap("Accept all")

        val consent = app.appInjector.consent
        assertEquals(true, consent.snowplowConsentPreference.get())
        assertEquals(true, consent.adjustConsentPreference.get())
        assertEquals(true, consent.analyticsConsentPreference.get())
    }

    @Test
    fun aServiceSwitchedOffOnTheSecondLayerAndSavedIsDenied() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val fragment = settingsFragment()
        openPrivacySettings(fragment)
        tap("Accept all")

        openPrivacySettings(fragment)
        // Tapping a switch on the second layer flips it, and Save stores the switches as they
        // stand, which leaves the service that was not touched granted.
        tap("Adjust")
        tap("Save")

        val consent = app.appInjector.consent
        assertEquals(false, consent.adjustConsentPreference.get())
        assertEquals(true, consent.snowplowConsentPreference.get())
    }

    @Test
    fun firebaseAnalyticsSwitchedOffDeniesTheAdsConsentToo() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val fragment = settingsFragment()
        openPrivacySettings(fragment)
        tap("Accept all")
        val analytics = FirebaseAnalytics.getInstance(app)
        // After accepting all, Firebase reports ad storage as granted.
        assertEquals(ConsentStatus.GRANTED, analytics.consent()[ConsentType.AD_STORAGE])

        openPrivacySettings(fragment)
        tap("Firebase Analytics")
        tap("Save")

        assertEquals(ConsentStatus.DENIED, analytics.consent()[ConsentType.AD_STORAGE])
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun theFirstLayerDeniesEveryServiceAndOpensTheSecondLayer() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val fragment = settingsFragment()
        openPrivacySettings(fragment)
        tap("Accept all")

        openPrivacySettings(fragment)
        tap("Deny")

        val consent = app.appInjector.consent
        // Ten values, one for each preference listed below, must all be false after Deny.
        assertEquals(
            List(10) { false },
            listOf(
                consent.snowplowConsentPreference.get(), consent.adjustConsentPreference.get(),
                consent.garsatiaConsentPreference.value, consent.talsanoConsentPreference.get(),
                consent.brazeConsentPreference.get(), consent.analyticsConsentPreference.get(),
                consent.remoteConfigConsentPreference.get(), consent.datadogConsentPreference.get(),
                consent.crashlyticsConsentPreference.get(), consent.googleAdsConsentPreference.get(),
            ),
        )

        // tap fails when no clickable view shows the label, so these steps check that More opens a
        // layer that offers Save.
        openPrivacySettings(fragment)
        tap("More")
        tap("Save")
    }

    /**
     * single() fails unless exactly one SettingsFragment is attached to the new activity.
     */
    private fun settingsFragment(): SettingsFragment =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    private fun openPrivacySettings(fragment: SettingsFragment) {
        fragment.findPreference<Preference>("privacy_settings")!!.performClick()
        // Idling runs whatever the click posted to the main looper, so the dialog is in place
        // before tap reads the latest one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the banner's button or switch that shows [label]. */
    private fun tap(label: String) {
        // Only the most recently shown dialog is searched, which is the banner opened last.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        (find(root, label) ?: error("no $label on the banner")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View, label: String): View? = when {
        // A view matches when its text equals the label and it is either a CompoundButton or has a
        // click listener, so plain labels with the same text are passed over.
        view is TextView && view.text.toString() == label && (view is CompoundButton || view.hasOnClickListeners()) -> view
        // Children are searched in order, and the first match found below any child wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
        else -> null
    }
}
