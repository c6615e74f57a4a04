/*
 * Builds the banner controller over a remote config map holding the given entries, a Moshi
 * serializer and a dismissed-cards preference. The tests check which locale's announcement it
 * shows and whether it offers a call to action. They also check that it stays hidden when the
 * config holds no banner.
 */
package announcement

import android.content.Context
import app.announcements.DynamicAnnouncementSource
import app.consent.flow2.ConsentRunner
import app.featureflag.DynamicAnnouncementBanner.DYNAMIC_BANNER
import app.injection.NetworkModule
import app.interview.AnnouncementStoreHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.DynamicAnnouncementCardPreference
import remoteconfig.RemoteConfig2
import serialization.Serializer
import java.util.Locale

/** The home banner shows the remote config's announcement in the user's language, else English. */
@RunWith(RobolectricTestRunner::class)
class DynamicAnnouncementBannerControllerTest {

    /**
     * The default locale is shared by the whole JVM, so it is saved here and restored after each
     * test.
     */
    private val defaultLocale = Locale.getDefault()

    private fun controller(vararg config: Pair<String, String>): DynamicAnnouncementBannerController {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("announcements", Context.MODE_PRIVATE)
        val source = DynamicAnnouncementSource(
            RemoteConfig2(mutableMapOf(*config)),
            Serializer(NetworkModule.createMoshi()),
            DynamicAnnouncementCardPreference(prefs, "dismissed_cards"),
        )
        return DynamicAnnouncementBannerController(AnnouncementStoreHolder(source), ConsentRunner())
    }

    /**
     * Two announcements under one key: the English one has an action text and a link, the German
     * one has neither. The tests can therefore tell the picked locale by its title and its call to
     * action.
     */
    private val banner = """
        {"key": "strike-2026", "announcements": [
          {"locale": "en", "title": "Strike on Monday", "action_text": "Details", "url": "https://example.org/strike"},
          {"locale": "de", "title": "Streik am Montag", "action_text": null, "url": null}
        ]}
    """.trimIndent()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun showsTheAnnouncementOfTheUsersLanguage() {
        Locale.setDefault(Locale.GERMANY)
        val controller = controller(DYNAMIC_BANNER.key to banner)
        controller.loadBanner()

        assertTrue(controller.isVisible.get())
        assertEquals("Streik am Montag", controller.message.get())
        // The German entry's action text and url are null, so no call to action is offered.
        assertFalse(controller.hasCta.get())
    }

    @Test
    fun fallsBackToEnglishWithItsCallToAction() {
        // French has no entry, so the English announcement is shown, with its Details action.
        Locale.setDefault(Locale.FRANCE)
        val controller = controller(DYNAMIC_BANNER.key to banner)
        controller.loadBanner()

        assertEquals("Strike on Monday", controller.message.get())
        assertEquals("Details", controller.ctaLabel.get())
        assertTrue(controller.hasCta.get())
    }

    @Test
    fun staysHiddenWithoutABannerInTheConfig() {
        // With no pairs the config map is empty, and loadBanner finds no banner.
        val controller = controller()
        controller.loadBanner()

        assertFalse(controller.isVisible.get())
    }
}
