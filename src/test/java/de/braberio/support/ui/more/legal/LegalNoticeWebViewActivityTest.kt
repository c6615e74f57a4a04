/*
 * Builds the legal notice screen from an explicit intent and checks both outcomes of its start.
 * With the address extra, the fragment found by its tag has loaded that address into its web view;
 * without it, the activity is finishing right after setup.
 */
package de.braberio.support.ui.more.legal

import android.content.Intent
import app.lannerio.LegalNoticeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The More tab's legal notice row opens this screen, whose injected page loads the notice's address. */
@RunWith(RobolectricTestRunner::class)
class LegalNoticeWebViewActivityTest {

    @Test
    fun theLegalNoticePageLoadsItsAddress() {
        val url = "https://android.shop.brand-one.example/imprint"
        val intent = Intent(RuntimeEnvironment.getApplication(), LegalNoticeWebViewActivity::class.java)
            .putExtra("legal_notice_url", url)
        val activity = Robolectric.buildActivity(LegalNoticeWebViewActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("LegalNoticeWebViewFragment") as LegalNoticeFragment
        // lastLoadedUrl is the shadow's record of the last loadUrl call, so no page is fetched.
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aStartWithoutTheAddressClosesTheScreen() {
        // No extra is put, so the intent carries no address.
        val intent = Intent(RuntimeEnvironment.getApplication(), LegalNoticeWebViewActivity::class.java)
        val activity = Robolectric.buildActivity(LegalNoticeWebViewActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
