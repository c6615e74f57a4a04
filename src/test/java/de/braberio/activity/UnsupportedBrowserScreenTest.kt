package de.braberio.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import java.time.Duration
import app.resource.ids.StringResources
import app.start.ComposeSteps
import cache.ServiceCache
import consent5.ConsentData
import consent5.ConsentService
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import snowplow.SnowplowEvent

/**
 * MainActivity's unsupported-browser screen, as the booking navigator opens it: the non-TWA bottom sheet
 * in the app theme, whose button opens the booking page and whose close row closes the sheet, each click
 * tracked.
 */
@RunWith(RobolectricTestRunner::class)
class UnsupportedBrowserScreenTest : BackendTest() {

    /** A frame's time: a hidden or shown sheet is laid out again on the next frame. */
    private val FRAME = Duration.ofMillis(100)

    /** The sheet's clicks (their button labels) that the Snowplow trackers of the process have recorded. */
    private fun trackedClicks(): List<String?> = ServiceCache.services.values
        .flatMap { it.engine?.queue?.events.orEmpty() }
        .filterIsInstance<SnowplowEvent>()
        .filter { it.category == "HomeFragment" && it.action == "dialog_browser.clicked" }
        .map { it.label }

    @Test
    fun theSheetsButtonOpensTheBookingPageAndItsCloseRowClosesIt() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        app.appInjector.consent.consentManager.applyServiceStates(arrayListOf(ConsentData(ConsentService.SNOWPLOW, true)))
        // Notifications allowed, so the start screen asks for no permission and the sheet's clicks alone start activities.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val before = trackedClicks().size
        val intent = Intent(Intent.ACTION_MAIN).putExtra("display_unsupported_browser_screen", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val header = activity.getString(StringResources.non_twa_bottomsheet_header)
        assertTrue(ComposeSteps.shows(root, header))
        assertTrue(ComposeSteps.shows(root, activity.getString(StringResources.non_twa_bottomsheet_description)))

        // The button hides the sheet and opens the booking page of the stored search in the browser.
        assertTrue(ComposeSteps.click(root, activity.getString(StringResources.non_twa_bottomsheet_button_title).uppercase()))
        shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        val expected = android.net.Uri.parse(activity.webBookingUrlBuilder.buildSearchUrl(activity.searchPreferences.loadState(), false))
        assertEquals(expected.host + expected.path, page.data!!.host + page.data!!.path)
        for (key in listOf("departureCity", "arrivalCity")) assertEquals(expected.getQueryParameter(key), page.data!!.getQueryParameter(key))
        assertFalse(ComposeSteps.shows(root, header))

        // Shown again, its close row hides it and opens nothing.
        activity.showUnsupportedBrowserScreen()
        shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        assertTrue(ComposeSteps.shows(root, header))
        assertTrue(ComposeSteps.click(root, activity.getString(StringResources.close_dialog)))
        shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        assertFalse(ComposeSteps.shows(root, header))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("CTA", "Close"), trackedClicks().drop(before))
    }
}
