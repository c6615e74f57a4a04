/*
 * Loads a dismissible card from a remote config map through the announcement source, and checks
 * that the view model shows its title and link. It then marks the card dismissed in shared
 * preferences and checks that a fresh view model hides it.
 */
package announcement2

import android.content.Context
import app.announcements.DynamicAnnouncementSource
import app.consent.flow2.ConsentRunner
import app.featureflag.DynamicAnnouncementCard.DYNAMIC_CARD
import app.injection.NetworkModule
import app.interview.AnnouncementStoreGuard
import app.interview.AnnouncementStoreWrapper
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

/** The home announcement card shows the remote config's card until the user dismisses it. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementViewModelTest {

    /**
     * A dismissible card with one English announcement, whose action text and url give the card a
     * link.
     */
    private val card = """
        {"key": "new-app", "dismissible": true, "announcements": [
          {"locale": "en", "overline": "New", "title": "Our new app", "description": "Try it now",
           "action_text": "Read more", "url": "https://example.org/new-app"}
        ]}
    """.trimIndent()

    private fun viewModel(): AnnouncementViewModel {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("announcements", Context.MODE_PRIVATE)
        val source = DynamicAnnouncementSource(
            RemoteConfig2(mutableMapOf(DYNAMIC_CARD.key to card)),
            Serializer(NetworkModule.createMoshi()),
            DynamicAnnouncementCardPreference(prefs, "dismissed_cards"),
        )
        return AnnouncementViewModel(ConsentRunner(), AnnouncementStoreWrapper(source), AnnouncementStoreGuard(source))
    }

    @Test
    fun showsTheCardUntilItIsDismissed() {
        val viewModel = viewModel()
        viewModel.loadAnnouncementCard()

        assertTrue(viewModel.cardVisibleLiveData.get())
        assertEquals("Our new app", viewModel.titleLiveData.get())
        assertTrue(viewModel.hasLinkState.get())

        // The dismissal is stored under the card's key in the dismissed_cards preference of the
        // app's shared preferences, which both view models read.
        viewModel.storeGuard.store.preferences.markDismissed(viewModel.announcementCard.key)
        // A second view model over a new source but the same preferences file, so only the stored
        // dismissal can hide the card.
        val next = viewModel()
        next.loadAnnouncementCard()

        assertFalse(next.cardVisibleLiveData.get())
    }
}
