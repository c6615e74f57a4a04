/*
 * Starts RedirectActivity with a view intent for the stations link. It polls the activity's
 * started intents for up to 15 s, idling the main looper between checks, until one appears. That
 * intent must open MainActivity on the stations tab.
 */
package de.braberio.deeplink.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import de.braberio.activity.MainActivity
import de.braberio.backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link into the app goes through the redirect screen, which tracks it and opens where it points. */
@RunWith(RobolectricTestRunner::class)
class RedirectActivityTest {

    /**
     * Serves any backend requests made while the link is handled.
     */
    @get:Rule
    val server = BackendRule()

    @Test
    fun theStationsLinkOpensTheStationsTab() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("braberio://stations"))
        val activity = Robolectric.buildActivity(RedirectActivity::class.java, intent).setup().get()
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity stays null until the redirect has started something, so the loop
            // ends at the first started intent.
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        // The default of -1 makes a missing extra fail, rather than pass when the stations tab's
        // ordinal happens to be 0.
        assertEquals(MainActivity.TabPosition.TAB_POSITION_STATIONS.ordinal, started!!.getIntExtra("tab_position", -1))
    }
}
