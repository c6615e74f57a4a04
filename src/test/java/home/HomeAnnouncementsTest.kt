/*
 * Gets the home view model from the application's injector, asks its banner and card models to
 * load, and checks the texts they expose. The default locale is set to the UK for the test and
 * restored afterwards, because the expected strings are the English ones.
 */
package home

import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The booking tab's announcements come from the remote config that the app fetches (from the backend stand-in). */
@RunWith(RobolectricTestRunner::class)
class HomeAnnouncementsTest : BackendTest() {

    /**
     * Captured when the test instance is created, before the test changes it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun bookingTabShowsTheFetchedBannerAndCard() {
        Locale.setDefault(Locale.UK)
        val home = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.home.homeViewModel()

        home.dynamicAnnouncementBannerUiModel.loadBanner()
        assertTrue(home.dynamicAnnouncementBannerUiModel.isVisible.get())
        assertEquals("Winter timetable from 14 December: check your departure times",
            home.dynamicAnnouncementBannerUiModel.message.get())

        home.dynamicAnnouncementCardUiModel.loadAnnouncementCard()
        assertTrue(home.dynamicAnnouncementCardUiModel.cardVisibleLiveData.get())
        assertEquals("Take your bike along", home.dynamicAnnouncementCardUiModel.titleLiveData.get())
    }
}
